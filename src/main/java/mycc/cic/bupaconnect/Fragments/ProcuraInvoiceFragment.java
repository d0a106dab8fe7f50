/*
 * Shows a two-column grid of Procura invoices passed in through the fragment arguments under
 * "parcelist", or a "none available" message when there are none. Tapping a tile with an invoice
 * id builds a download URL from url_procura_invoice and ids kept in LocalStorage, then fetches the
 * PDF asynchronously with Retrofit's enqueue. Every outcome ends in NavigatePdf, which hides the
 * spinner and opens ViewPdfFragment with a flag saying whether the file was written to disk.
 */
package mycc.cic.bupaconnect.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

import mycc.cic.bupaconnect.Adapters.InvoiceAdapter;
import mycc.cic.bupaconnect.Adapters.PrcInvoiceAdapter;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.ProcuraInvoice;
import mycc.cic.bupaconnect.Models.ResidentBrief;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentPageBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.FileDownloader;
import mycc.cic.bupaconnect.utils.LocalStorage;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProcuraInvoiceFragment extends BaseFragment implements PrcInvoiceAdapter.IItemClick {

    private static final String TAG = "ProcuraInvoiceFragment";
    private FragmentPageBinding binding;
    private View rootView;
    private List<ResidentBrief> invoicesList;
    List<ProcuraInvoice> procuraInvoiceList;
    PrcInvoiceAdapter prcInvoiceAdapter;
    private InvoiceAdapter invoiceAdapter;
    /**
     * title is set in onStart from the arguments and later reused as the PDF page title.
     */
    String strRefcode = "", title = "";
    LocalStorage localStorage;

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
        // The arguments bundle must be present, or getArguments() returns null and this line
        // throws.
        title = getArguments().getString(getString(R.string.str_page_title));
        MainActivity.textViewHome.setText(title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_page, container, false);
        rootView = binding.getRoot();
        initComponents();
        // Assigned after initComponents; only onTileClick reads it, and a tile can only be tapped
        // once the view exists.
        localStorage = LocalStorage.getInstance(activity);
        return rootView;
    }

    private void initComponents() {
        // The spinner is tinted with the user's theme colour only when one is set;
        // Color.parseColor throws on text it cannot parse.
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            binding.avi.setIndicatorColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }
        procuraInvoiceList = getArguments().getParcelableArrayList("parcelist");

        setProcInvoiceAdapter();
    }

    private void setProcInvoiceAdapter() {
        prcInvoiceAdapter = new PrcInvoiceAdapter(getActivity(), this);
        binding.rvCategory.setLayoutManager(new GridLayoutManager(MainActivity.parent, 2));
        binding.rvCategory.setAdapter(prcInvoiceAdapter);
        // When the list is null or empty, the invoice section is hidden and the message uses the
        // page title, e.g. "No Invoices available", or a generic text when there is no title.
        if (procuraInvoiceList != null && procuraInvoiceList.size() > 0) {
            prcInvoiceAdapter.addAll(procuraInvoiceList);
        } else {
            binding.relinvoices.setVisibility(View.GONE);
            if (getArguments().getString(getString(R.string.str_page_title)) != null && getArguments().getString(getString(R.string.str_page_title)).length() > 0) {
                Common.ShowErrorText(getContext(), "No " + getArguments().getString(getString(R.string.str_page_title)) + " available", binding.layinvoices);
            } else {
                Common.ShowErrorText(getContext(), "No invoices available", binding.layinvoices);
            }
        }
        // The spinner is hidden in both cases, whether rows were added or the message was shown.
        binding.avi.setVisibility(View.GONE);
    }

    private void downloadFile(final String sessionPodLoactionNew, final String strTitle) {
        binding.avi.setVisibility(View.VISIBLE);
        Call<ResponseBody> call = MyApplication.getWsClientListenerLocal().downloadPdfFiles(sessionPodLoactionNew);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Counts as success only with a body whose contentLength is not 0; an unknown
                // length of -1 is still treated as content. The result of writing to disk decides
                // the flag passed on.
                if (response.body() != null && response.body().contentLength() != 0) {
                    if (FileDownloader.writeResponseBodyToDisk(activity, response.body())) {
                        NavigatePdf(strTitle, true);
                    } else {
                        NavigatePdf(strTitle, false);
                    }
                } else {
                    // An empty body is closed to release its connection before navigating.
                    if (response.body() != null) response.body().close();
                    NavigatePdf(strTitle, false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                NavigatePdf(strTitle, false);
            }
        });
    }

    private void NavigatePdf(String homeTiles, Boolean value) {
        binding.avi.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putString("pagetitle", homeTiles);
        // ViewPdfFragment reads "pagetitle" and "file"; false tells it the PDF was not saved.
        bundle.putBoolean("file", value);
        replaceFragment(new ViewPdfFragment(), true, false, false, bundle);
    }

    @Override
    public void onTileClick(ProcuraInvoice invoices) {
        // Tiles without an invoice id are ignored.
        if (invoices.getInvoiceID() != null && invoices.getInvoiceID().length() > 0) {
            String id = localStorage.getString("id", "");
            String siteid = localStorage.getString("siteId", "");

            // For user types 6, 10 and 35 the family id and family site id replace the user's own;
            // a missing userType reads as 0.
            if (localStorage.getInt("userType", 0) == 6 || localStorage.getInt("userType", 0) == 10 || localStorage.getInt("userType", 0) == 35) {
                id = localStorage.getString("family_id", "");
                siteid = localStorage.getString("family_siteid", "");
            }
            // url_procura_invoice is filled with the arguments in this order: site id, user id,
            // invoice id.
            downloadFile(String.format(MyApplication.getInstance().url_procura_invoice, siteid, id, invoices.getInvoiceID()), title);
        }
    }
}
