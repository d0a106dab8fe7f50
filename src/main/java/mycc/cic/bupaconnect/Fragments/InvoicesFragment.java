/*
 * Shows a two-column grid of invoice tiles read from a bundled JSON asset, and when a tile is
 * tapped it fetches the matching document and opens it in ViewPdfFragment. onCreateView inflates
 * the layout, colours the loading indicator, builds the adapter and fills it from the asset. It
 * then stores the LocalStorage instance that tile clicks read the user id, user type, site and
 * server from. A tap first posts an action request through WSUtils, then starts a Retrofit
 * download whose callback writes the body to disk and navigates either way, passing on whether the
 * write succeeded. The network failure callbacks hide the grid and show a message in its place.
 */
package mycc.cic.bupaconnect.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mycc.cic.bupaconnect.Adapters.InvoiceAdapter;
import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.AuthWebApi.WSUtils;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.Models.ResidentBrief;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.databinding.FragmentPageBinding;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.FileDownloader;
import mycc.cic.bupaconnect.utils.HttpHandler;
import mycc.cic.bupaconnect.utils.LocalStorage;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoicesFragment extends BaseFragment implements IParserListener, InvoiceAdapter.IItemClick
{
    private static final String TAG = "InvoicesFragment";
    private FragmentPageBinding binding;
    private View rootView;
    private InvoiceAdapter invoiceAdapter;
    /**
     * Filled only from the asset in parseInvoices; it stays null if the asset is not valid JSON,
     * and then the adapter gets nothing.
     */
    private List<ResidentBrief> invoicesList;
    /**
     * Assigned in onCreateView only after initComponents has run, so the asset-loading path cannot
     * read it; onTileClick relies on it being set by then.
     */
    LocalStorage localStorage;

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void successResponse(int requestCode, Object response) {

    }

    /**
     * For every request code except report submission, it hides the spinner, removes the grid and
     * shows the login-required text inside layinvoices.
     */
    @Override
    public void unSuccessResponse(int requestCode, Object response) {
        if (requestCode == WSUtils.REQ_REPORT_SUBMISSION) return;
        binding.avi.hide();
        binding.relinvoices.setVisibility(View.GONE);
        Common.ShowErrorText(getContext(),getString(R.string.str_reqlogin),binding.layinvoices);
    }

    /**
     * Same handling as unSuccessResponse, but with a fixed no-invoices message.
     */
    @Override
    public void errorResponse(int requestCode, String error) {
        if (requestCode == WSUtils.REQ_REPORT_SUBMISSION) return;
        binding.avi.hide();
        binding.relinvoices.setVisibility(View.GONE);
        Common.ShowErrorText(getContext(),"No invoices available",binding.layinvoices);
    }

    /**
     * Same handling again, with a connection message.
     */
    @Override
    public void noInternetConnection(int requestCode) {
        if (requestCode == WSUtils.REQ_REPORT_SUBMISSION) return;
        binding.avi.hide();
        binding.relinvoices.setVisibility(View.GONE);
        Common.ShowErrorText(getContext(),"Check Internet Connection",binding.layinvoices);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Needs arguments that carry the page title under the str_page_title key, as IrtFragment
        // supplies; with no arguments getArguments() returns null and this line throws.
        String strTitle = getArguments().getString(getString(R.string.str_page_title));
        MainActivity.textViewHome.setText(strTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_page, container, false);
        rootView = binding.getRoot();

        // initComponents runs before localStorage is assigned, so nothing it calls may read
        // localStorage.
        initComponents();
        localStorage = LocalStorage.getInstance(activity);
        return rootView;
    }

    private void initComponents() {
        // An empty ThemeColor is skipped; a set one must be a colour string that Color.parseColor
        // accepts, or it throws IllegalArgumentException.
        if (MyApplication.getInstance().user.ThemeColor != null && MyApplication.getInstance().user.ThemeColor.length() > 0) {
            binding.avi.setIndicatorColor(Color.parseColor(MyApplication.getInstance().user.ThemeColor));
        }
        // The adapter must exist before parseInvoices runs, because that method adds the parsed
        // tiles to it.
        setInvoiceAdapter();
        parseInvoices();
    }

    private void parseInvoices() {

        // No request is made on this path, so the indicator is hidden straight away.
        binding.avi.hide();

        try {
            HttpHandler sh = new HttpHandler();
            String strResult = sh.ReadAssets(activity,"invoice_brief.json");
            JSONObject jsonObject = new JSONObject(strResult);
            // The asset is an object whose tile array sits under the key held in str_tiles; Gson
            // then maps each element to a ResidentBrief.
            JSONArray jsonArray = jsonObject.getJSONArray(getString(R.string.str_tiles));
            Type listType = new TypeToken<ArrayList<ResidentBrief>>() {
            }.getType();
            invoicesList = new Gson().fromJson(jsonArray.toString(), listType);
        } catch (JSONException ex) {
            // A malformed asset is only logged, which leaves invoicesList null and the grid empty.
            ex.printStackTrace();
        }

        // An empty or missing list adds nothing, so the grid stays empty and no message is shown.
        if(invoicesList!=null && invoicesList.size()>0)
        {
            invoiceAdapter.addAll(invoicesList);
        }
    }

    private void setInvoiceAdapter() {
        invoiceAdapter = new InvoiceAdapter(getActivity(),this);
        binding.rvCategory.setLayoutManager(new GridLayoutManager(MainActivity.parent, 2));
        binding.rvCategory.setAdapter(invoiceAdapter);
    }

    private void requestForInvoces() {
        // Builds a window from six months before today to six months after: the calendar moves
        // back 6 months and is formatted, then moves forward 12 months from that point.
        Calendar oCal = Calendar.getInstance();
        oCal.add(Calendar.MONTH, -6);
        Date oMonthBackDate = oCal.getTime();
        // Both bounds are sent as yyyy-MM-dd strings.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String strBeforeMonthsDate = sdf.format(oMonthBackDate);

        oCal.add(Calendar.MONTH, 12);
        Date oMonthForwardDate = oCal.getTime();

        String strAfterMonthsDate = sdf.format(oMonthForwardDate);

        binding.avi.show();
        Call<JsonElement> call = null;

        // User type 5 queries by its own site and user id; every other type queries by the family
        // site and family id.
        if(MyApplication.getInstance().user.userType==5)
        {
            call = MyApplication.getWsClientListenerLocal().getInvoices(MyApplication.getInstance().user.siteId, MyApplication.getInstance().user.id,strBeforeMonthsDate,strAfterMonthsDate);
        }
        else
        {
            call = MyApplication.getWsClientListenerLocal().getInvoices(MyApplication.getInstance().user.familySiteId, MyApplication.getInstance().user.familyId,strBeforeMonthsDate,strAfterMonthsDate);
        }

        WSUtils ws = new WSUtils();
        // The reply comes back to this fragment's IParserListener methods under REQ_GET_INVOICES.
        ws.requestForJsonObject(getActivity(), WSUtils.REQ_GET_INVOICES, call, this);

    }

    @Override
    public void onTileClick(ResidentBrief invoices) {
        // The action is sent under code 127 alongside the download. The failure callbacks skip
        // this code, so a failed action leaves the grid shown.
        Call<JsonElement> cat = MyApplication.getWsClientListenerLocal().submitAction("", localStorage.getString("id",""),invoices.name,invoices.refcode,localStorage.getString("siteId",""));
        WSUtils ws = new WSUtils();
        ws.requestForJsonObject(getActivity(), WSUtils.REQ_REPORT_SUBMISSION, cat, this);
        String memId = "";
        memId = localStorage.getString("id","");
        if(localStorage.getInt("userType",0) == 6 || localStorage.getInt("userType",0) ==10 || localStorage.getInt("userType",0) ==35)
        {
            memId = localStorage.getString("family_id",""); // these user types request invoices by family id
        }

        String strURL = "";
        // contentEquals matches case-sensitively, so only the exact codes INV and STM build a URL,
        // and the two branches differ only in the filetype query value.
        if(invoices.refcode.contentEquals("INV"))
        {
            strURL = localStorage.getString("server","")+"/api/Invoices/GetMyInvoices?userid="+memId+"&filetype=INV";
        }
        else if(invoices.refcode.contentEquals("STM"))
        {
            strURL = localStorage.getString("server","")+"/api/Invoices/GetMyInvoices?userid="+memId+"&filetype=STM";
        }
        // The tile's name is passed on as the title of the PDF page.
        downloadFile(strURL,invoices.name);
    }

    private void downloadFile(String strURL,final String strTitle) {

        // The spinner stays visible until NavigatePdf hides it, and every path through the
        // callback ends in NavigatePdf.
        binding.avi.setVisibility(View.VISIBLE);
        Call<ResponseBody> call = MyApplication.getWsClientListenerLocal().downloadPdfFiles(strURL);
        // enqueue runs the request off the calling thread; on Android, Retrofit delivers these
        // callbacks on the main thread, which is why they can touch the views.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A missing or empty body counts as a failed download; a length of -1
                // (unknown, chunked) is downloaded.
                if (response.body() != null && response.body().contentLength() != 0) {
                    // writeResponseBodyToDisk reports whether the write succeeded, and that result
                    // becomes the file flag passed to the PDF screen.
                    if (FileDownloader.writeResponseBodyToDisk(activity, response.body())) {
                        NavigatePdf(strTitle,true);
                    } else {
                        NavigatePdf(strTitle,false);
                    }
                } else {
                    // The body is closed here because it is never handed to the writer, and
                    // closing it releases the underlying connection.
                    if (response.body() != null) response.body().close();
                    NavigatePdf(strTitle,false);

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure is treated like a failed write: the viewer still opens, with
                // the flag set to false.
                NavigatePdf(strTitle,false);
            }
        });

    }

    /**
     * The shared end of every download path: it hides the spinner and replaces this fragment with
     * ViewPdfFragment, passing the title under pagetitle and the success flag under file.
     */
    private void NavigatePdf(String homeTiles, Boolean value) {
        binding.avi.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putString("pagetitle", homeTiles);
        bundle.putBoolean("file",value);
        replaceFragment(new ViewPdfFragment(),true,false,false,bundle);

    }
}
