package mycc.cic.bupaconnect.Models;

/**
 * A client row of the picker: its name, id, whether it is ticked and the background it shows.
 */
public class Clients {
    public String name;
    public String Id;
    private boolean enabled;
    private int addbg;

    public Clients(String name, boolean enabled, String Id) {
        this.name = name;
        this.enabled = enabled;
        this.Id = Id;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getAddbg() {
        return addbg;
    }

    public void setAddbg(int addbg) {
        this.addbg = addbg;
    }
}
