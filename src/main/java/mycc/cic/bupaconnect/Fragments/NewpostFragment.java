/*
 * Lets the user compose a post with a title, a description, optional tags, optional clients and an
 * optional photo, then uploads it as a multipart form. A photo comes from the camera (request
 * 102), which writes into a temp file through a FileProvider URI, or from a document picker
 * (request 101). onActivityResult keeps the bitmap and target file in fields and copies them into
 * Common's temp fields, so showexistimg can restore them when the view is rebuilt. Submit checks
 * title and description, then saveFile writes the bitmap as JPEG or saveWithOutFile skips the
 * image; both end in requestforPostCreation, which on success resets Common's shared state and
 * moves to a list screen chosen by user type.
 */
package mycc.cic.bupaconnect.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import mycc.cic.bupaconnect.AuthWebApi.IParserListener;
import mycc.cic.bupaconnect.MainActivity;
import mycc.cic.bupaconnect.MyApplication;
import mycc.cic.bupaconnect.R;
import mycc.cic.bupaconnect.utils.Common;
import mycc.cic.bupaconnect.utils.ConnectionDetector;
import mycc.cic.bupaconnect.utils.MarshamallowUtils;
import mycc.cic.bupaconnect.utils.MessageDialog;
import mycc.cic.bupaconnect.utils.views.CustomEditText;
import mycc.cic.bupaconnect.utils.views.CustomTextView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewpostFragment extends BaseFragment implements View.OnClickListener,
        IParserListener {

    public static final int RequestPermissionCode = 1;

    private static final String GOOGLE_PHOTOS_PACKAGE_NAME = "com.google.android.apps.photos";

    Button btnPickPhoto,btnSubmit,btnCamera;

    /**
     * bitmap holds the raw camera decode; bitmapRotate is the image that saveFile writes into
     * main_file before upload.
     */
    private Bitmap bitmap ,bitmapRotate;
    private ConnectionDetector cd;

    private ImageView ivImage;

    CustomEditText postName,postDescription,postTags;
    CustomTextView txtClients;
    /**
     * Filled in requestforPostCreation just before the form body is built.
     */
    String pName,pDescription,pClients,pTags,tagURL;
    LinearLayout llClients,llTags;
    View view;
    String fname;
    File main_file,tp_file;
    /**
     * Set to true once an image has been picked, captured or restored; onClick uses it to choose
     * saveFile over saveWithOutFile.
     */
    private Boolean upflag=false;
    private ProgressDialog pDialog;
    /**
     * Set by the gallery result and cleared by the camera result; when both it and imageUri are
     * set, onCreateView restores selectedImage.
     */
    private Uri selectedImage=null;
    String imagePath="",strCloud="";
    Uri imageUri;
    ScrollView scrollView;
    /**
     * Read once when the instance is created; requestforPostCreation overwrites it for each
     * upload.
     */
    String siteId =  MyApplication.localStorage.getString("siteId","");
    /**
     * Title and description kept while ClientsFragment is shown. The replace transaction is added
     * to the back stack, so this instance and these fields survive, and onCreateView puts them
     * back into the rebuilt inputs.
     */
    String stafftext="";
    String staffdes="";

    @Override
    public void onStart() {
        super.onStart();
        // Arguments must be present and hold the page-title key, or this throws.
        String pageTitle = getArguments().getString(getString(R.string.str_page_title));
        MainActivity.textViewHome.setText(pageTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        view = inflater.inflate(R.layout.fragment_newpost,container, false);

        // Installs a VM policy built with no detections, replacing whatever VM policy was active
        // before.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // Replaced below by a detector built on this fragment's context; that later one is what
        // onClick and the save methods use.
        cd = new ConnectionDetector(MainActivity.parent);

        tagURL = getArguments().getString(getString(R.string.str_tag));

        btnPickPhoto = (Button) view.findViewById(R.id.btnPickCamera);
        btnPickPhoto.setTypeface(MyApplication.getInstance().romanTypeface);
        // "theme" must hold a colour string Color.parseColor accepts, such as "#RRGGBB"; an empty
        // or missing one skips the tint.
        if (MyApplication.localStorage.getString("theme", "") != null && MyApplication.localStorage.getString("theme", "").length() > 0) {
            btnPickPhoto.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(MyApplication.localStorage.getString("theme", ""))));
        }

        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        btnSubmit.setTypeface(MyApplication.getInstance().romanTypeface);
        if (MyApplication.localStorage.getString("theme", "") != null && MyApplication.localStorage.getString("theme", "").length() > 0) {
            btnSubmit.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(MyApplication.localStorage.getString("theme", ""))));
        }

        btnCamera = (Button) view.findViewById(R.id.btnCamera);
        btnCamera.setTypeface(MyApplication.getInstance().romanTypeface);
        if (MyApplication.localStorage.getString("theme", "") != null && MyApplication.localStorage.getString("theme", "").length() > 0) {
            btnCamera.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(MyApplication.localStorage.getString("theme", ""))));
        }

        ivImage = (ImageView) view.findViewById(R.id.ivImage);

        postName = (CustomEditText)view.findViewById(R.id.etName);
        postDescription = (CustomEditText)view.findViewById(R.id.etDescription);
        postTags = (CustomEditText)view.findViewById(R.id.etTags);
        llClients= (LinearLayout) view.findViewById(R.id.llClients);
        llTags= (LinearLayout) view.findViewById(R.id.llTags);
        txtClients = (CustomTextView) view.findViewById(R.id.txtClients);
        scrollView =(ScrollView) view.findViewById(R.id.scrollpost);
        postName.setText(stafftext);
        postDescription.setText(staffdes);

        // Restores the preview when the view is rebuilt, for example after coming back from the
        // client picker.
        if(selectedImage!=null){
            showexistimg(selectedImage);
        }else if(imageUri!=null){
            showexistimg(imageUri);
        }

        // Common.itemsSelected holds the selection text shared with the client picker; empty means
        // nothing to show.
        if(Common.itemsSelected.length()>0){
            txtClients.setText(Common.itemsSelected);
        }

        // User types 5, 6, 10 and 35 get no client or tag inputs. Because txtClients is then not
        // VISIBLE, requestforPostCreation takes the client id and site id from localStorage.
        if(MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10
                || MyApplication.getInstance().user.userType == 5 || MyApplication.getInstance().user.userType == 35){
            txtClients.setVisibility(View.GONE);
            postTags.setVisibility(View.GONE);
            llClients.setVisibility(View.GONE);
            llTags.setVisibility(View.GONE);
        }

        // Also applies the theme colour to the submit background drawable as a SRC_ATOP colour
        // filter, on top of the tint list set above.
        if (MyApplication.localStorage.getString("theme", "") != null && MyApplication.localStorage.getString("theme", "").length() > 0) {
            btnSubmit.getBackground().setColorFilter(Color.parseColor(MyApplication.localStorage.getString("theme", "")), PorterDuff.Mode.SRC_ATOP);
        }

        cd = new ConnectionDetector(getContext());

        btnPickPhoto.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnCamera.setOnClickListener(this);

        txtClients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same checks as submit, so the client picker opens only when a title and
                // description exist.
                if (postName.getText().toString().trim().length() == 0) {
                    MessageDialog.showCustomMessage(activity, getString(R.string.toast_post_title));
                    postName.requestFocus();
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
                else if (postDescription.getText().toString().trim().length() == 0) {
                    MessageDialog.showCustomMessage(activity, getString(R.string.toast_post_description));
                    postDescription.requestFocus();
                }else {
                    stafftext=postName.getText().toString().trim();
                    staffdes=postDescription.getText().toString().trim();
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.homeFragment, new ClientsFragment()).addToBackStack(null).commit();
                    // Logs the action right after the commit is queued; commit runs
                    // asynchronously, so this fragment is still attached here.
                    CallSaveClients();
                }
            }
        });

        setCustomFont();
        return view;
    }

    private void CallSaveClients() {
        // Reports the action through Common with this fragment as the IParserListener; the
        // listener callbacks below are empty, so any result is ignored.
        Common.CallUserActions("SelectClients","ShareStory",activity,this);
    }

    private void CallSaveClients1(String pClients) {
        // The value reported is Common.itemsSelected; the pClients argument does not reach the
        // call.
        Common.CallUserActions(Common.itemsSelected,"SelectClients",activity,this);
    }

    /**
     * Loads the preview with Glide, then restores imagePath, main_file and bitmapRotate from
     * Common's temp fields so a later submit has the bitmap and file to save.
     */
    private void showexistimg(Uri selectedImage) {
        ivImage.setVisibility(View.VISIBLE);
        Glide.with(activity).load(selectedImage).into(ivImage);


        upflag=true;

        imagePath = Common.tempImagPath;
        main_file=Common.tempFile;
        bitmapRotate=Common.tempBitmap;

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnPickCamera) {
            pickGallery();
        } else if (id == R.id.btnCamera) {
            pickCamera();
        } else if (id == R.id.btnSubmit) {
            // Connectivity is checked before validation, and saveFile and saveWithOutFile check it
            // again before uploading.
            if (cd.isConnectingToInternet()) {

                if (postName.getText().toString().trim().length() == 0) {
                    // Clears input that was only whitespace before showing the message.
                    postName.setText("");
                    MessageDialog.showCustomMessage(activity, getString(R.string.toast_post_title));
                    postName.requestFocus();
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
                else if (postDescription.getText().toString().trim().length() == 0) {
                    postDescription.setText("");
                    MessageDialog.showCustomMessage(activity, getString(R.string.toast_post_description));
                    postDescription.requestFocus();
                }
                else{

                    if(upflag==false){
                        saveWithOutFile();
                    }else{
                        saveFile(bitmapRotate, main_file);
                    }
                }
            } else {
                MessageDialog.showCustomMessage(activity, getString(R.string.toast_no_connection));
            }
        }
    }

    /**
     * On API 23 and above it continues only when MarshamallowUtils reports the permissions as
     * granted. If the temp file cannot be created, it returns without starting the camera.
     */
    private void pickCamera() {
        boolean hasmarshmellow = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (MarshamallowUtils.checkAndRequestPermissions(activity)) {
                hasmarshmellow = true;
            }
        } else {
            hasmarshmellow = true;
        }
        if (hasmarshmellow) {

            ivImage.setVisibility(View.GONE);
            ivImage.setImageResource(0);
            try {
                main_file=createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            // The content URI goes in as EXTRA_OUTPUT, so the camera writes the full image into
            // main_file, and the result comes back under request 102 with no data of its own.
            imageUri = FileProvider.getUriForFile(activity,
                    "mycc.cic.bupaconnect.FileProvider",
                    main_file);

            if (imageUri != null) {

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, 102);
                // Logged only after the capture intent has been started.
                Common.CallUserActions("TakePhoto","ShareStory",activity,this);

            }
        }
    }

    /**
     * Uses the storage-only permission check, then opens the document picker for images with
     * result code 101.
     */
    private void pickGallery() {

        boolean hasmarshmellow = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (MarshamallowUtils.RequestPermissiononlystorage(activity)) {
                hasmarshmellow = true;
            }
        } else {
            hasmarshmellow = true;
        }
        if (hasmarshmellow) {

            // Hides and clears the old preview until a new result arrives.
            ivImage.setVisibility(View.GONE);
            ivImage.setImageResource(0);
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 101);
            Common.CallUserActions("PickPhoto","ShareStory",activity,this);



        }
    }

    /**
     * Both branches run inside one try, so any exception is printed and super still gets the
     * result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            // The intent null check applies only to the gallery result; the camera result is read
            // from imageUri and main_file, not from the intent.
            if (requestCode == 101 && intent != null  ) {

                if (resultCode == Activity.RESULT_OK) {

                    selectedImage = intent.getData();

                    if (selectedImage != null) {
                        // Decodes the full picked image into bitmapRotate; no rotation is applied
                        // on this path.
                        bitmapRotate = MediaStore.Images.Media.getBitmap
                                (MainActivity.parent.getContentResolver(), selectedImage);

                        // ExtractPath makes a new random path under the app's files directory and
                        // sets main_file; the picked image lands there only when saveFile writes
                        // bitmapRotate on submit.
                        String filePath=ExtractPath();
                        ivImage.setVisibility(View.VISIBLE);
                        Glide.with(getActivity())
                                .load(selectedImage)
                                .error(R.mipmap.ic_person_camera)
                                .into(ivImage);

                        main_file=new File(filePath);
                    }
                    upflag=true;

                    // Copied into Common so showexistimg can restore the selection when the view
                    // is rebuilt.
                    Common.tempImagPath = imagePath;
                    Common.tempFile=main_file;
                    Common.tempBitmap=bitmapRotate;

                }
            }

            else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
                try {
                    // The angle comes from Common.getCameraPhotoOrientation for the captured file;
                    // main_file must still hold the file made in pickCamera.
                    int orientation = Common.getCameraPhotoOrientation(getContext(),imageUri, main_file.getAbsolutePath());
                    bitmap = android.provider.MediaStore.Images.Media.getBitmap(view.getContext().getContentResolver(), imageUri);

                    // getImageOrientation gives the ORIENTATION value of the newest MediaStore
                    // image, or 0 when there are none. When it is 0 or more, the bitmap is rotated
                    // by the angle above, for example 90 gives rotateImage(bitmap, 90).
                    if(getImageOrientation()>=0){
                        bitmapRotate= Common.rotateImage(bitmap,orientation);
                    }else{
                        bitmapRotate=bitmap;
                        bitmap.recycle();

                    }
                    ivImage.setVisibility(View.VISIBLE);
                    // The preview loads straight from the URI; below API 26 the ImageView itself
                    // is turned by the same angle.
                    ivImage.setImageURI(imageUri);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        ivImage.setRotation(orientation);
                    }
                    upflag=true;
                    // Cleared so that onCreateView restores the camera image through imageUri
                    // instead of an older gallery pick.
                    selectedImage=null;
                    Common.tempImagPath = imagePath;
                    Common.tempFile=main_file;
                    Common.tempBitmap=bitmapRotate;

                } catch (Exception e){
                    e.printStackTrace();
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called after the local handling, whichever branch ran.
        super.onActivityResult(requestCode, resultCode, intent);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Queries every image in external MediaStore, sorted by _ID descending, and reads ORIENTATION
     * from the first row, which is the row with the highest _ID. It returns 0 when the query
     * yields no rows and closes the cursor on both paths.
     */
    private int getImageOrientation(){

        final String[] imageColumns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION};
        final String imageOrderBy = MediaStore.Images.Media._ID + " DESC";

        Cursor imageCursor = MainActivity.parent.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns, null, null, imageOrderBy);

        if(imageCursor.moveToFirst()){
            int orientation = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION));

            imageCursor.close();
            return orientation;

        }else{

            imageCursor.close();
            return 0;
        }
    }

    /**
     * Reads the DATA column for the given URI to get a file path, then asks Common for the
     * orientation using both the URI and that path.
     */
    private int pickphotoorien(Uri data){

        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = MainActivity.parent.getContentResolver().query(data,filePathColumn, null, null, null);
        cursor.moveToFirst();

        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String picturePath = cursor.getString(columnIndex);
        cursor.close();

        int orientation = Common.getCameraPhotoOrientation(getContext(),data, picturePath);
        return orientation;
    }





    /**
     * Deletes any existing file at the target, writes the bitmap as JPEG at quality 90 when it is
     * present and not recycled, then uploads using the file's path. Any exception, including one
     * from the stream, is printed and no upload is sent.
     */
    private void saveFile(Bitmap bitmapRotate, File main_file) {

        try {

            if ((main_file != null) && (main_file.exists ())) {
                main_file.delete();
            }
            if(bitmapRotate!=null && (!bitmapRotate.isRecycled() )){
                FileOutputStream out = new FileOutputStream(main_file);
                bitmapRotate.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
            }

            if (cd.isConnectingToInternet()) {
                // String.valueOf on the File gives its path string, which requestforPostCreation
                // turns back into a File.
                requestforPostCreation(String.valueOf(main_file));
            } else {
                Toast.makeText(MainActivity.parent,getString(R.string.toast_no_connection),Toast.LENGTH_LONG).show();
            }

        }catch (Exception e){

            e.printStackTrace();
        }

    }

    /**
     * Rotates about the origin with filtering and returns a new bitmap. The input is recycled, so
     * the caller must use only the returned one.
     */
    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return  rotatedImg;
    }

    /**
     * An empty filename tells requestforPostCreation to build the form without a file part.
     */
    private void saveWithOutFile() {
        try {

            if (cd.isConnectingToInternet()) {

                requestforPostCreation("");

            } else {
                Toast.makeText(MainActivity.parent,getString(R.string.toast_no_connection),Toast.LENGTH_LONG).show();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Logs the action, shows the loading dialog, collects the text fields, works out pClients and
     * siteId from the user's role, and sends the form asynchronously. The dialog is hidden in both
     * callbacks.
     */
    private void requestforPostCreation(String filename) {


        Common.CallUserActions("SavePost","ShareStory",activity,this);

        Common.showLoadingDialog(activity,getString(R.string.msg_upload_post));

        pName      = postName.getText().toString();
        pDescription  = postDescription.getText().toString();

        // A visible client selector means the user picks clients here, so the ids come from
        // Common.clientIds and the site from localStorage.
        if(txtClients.getVisibility()== View.VISIBLE) {

            siteId=MyApplication.localStorage.getString("siteId","");

            if(Common.clientIds!=null && Common.clientIds.size() > 0) {

                // Common.clientIds.toString() gives "[3, 7, 12]"; stripping brackets and spaces
                // sends "3,7,12". clientIds is cleared only once the upload succeeds.
                pClients = Common.clientIds.toString().replace("[", "").replace("]", "").replace(" ", "");
                CallSaveClients1(pClients);


            }else{
                pClients="";
            }

         }else{

            if( MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10
                    || MyApplication.getInstance().user.userType == 5 || MyApplication.getInstance().user.userType == 35){

                // family_id wins over id, and family_siteid wins over siteId, whenever the family
                // value is non-empty.
                if(MyApplication.localStorage.getString("family_id","").length() > 0){
                    pClients  = MyApplication.localStorage.getString("family_id","");
                }else{
                    pClients=MyApplication.localStorage.getString("id","");
                }

                if(MyApplication.localStorage.getString("family_siteid","") != null
                        && MyApplication.localStorage.getString("family_siteid","").length() > 0){
                    siteId=MyApplication.localStorage.getString("family_siteid","");
                }else{
                    siteId=MyApplication.localStorage.getString("siteId","");
                }

            }else {
                pClients = "";
            }
        }

        // The shared picker and image state (clients, selection text, cached image) is reset
        // once the upload succeeds, so a retry after a failure sends the same post.
        pTags  = postTags.getText().toString();

        MultipartBody body;

        if(filename.length()>0){

            File file = new File(filename);

            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

            body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart(getString(R.string.str_posttitle), pName)
                    .addFormDataPart(getString(R.string.str_description),  pDescription)
                    .addFormDataPart(getString(R.string.str_tags),  pTags)
                    .addFormDataPart(getString(R.string.str_clients),  pClients)
                    .addFormDataPart(getString(R.string.str_userid),
                            MyApplication.getInstance().user.id)
                    .addFormDataPart(getString(R.string.str_siteid),siteId)
                    .addFormDataPart(getString(R.string.str_uploadedfile), file.getName(), requestFile)
                    .build();

        }else{

            body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart(getString(R.string.str_posttitle), pName)
                    .addFormDataPart(getString(R.string.str_description),  pDescription)
                    .addFormDataPart(getString(R.string.str_tags),  pTags)
                    .addFormDataPart(getString(R.string.str_clients),  pClients)
                    .addFormDataPart(getString(R.string.str_userid),
                            MyApplication.getInstance().user.id)
                    .addFormDataPart(getString(R.string.str_siteid),siteId)
                    .build();
        }

        // Retrofit on Android runs these callbacks on the main thread, so the toasts and fragment
        // transactions below can touch the UI.
        Call<ResponseBody> call = MyApplication.getWsClientListenerLocal().uploadPost(body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                Common.hideLoadingDialog();
                // On a non-2xx status the dialog is closed and the status message is shown; the
                // shared state is kept, so the post can be sent again.
                if (!response.isSuccessful()) {
                    Toast.makeText(activity,response.message(), Toast.LENGTH_LONG).show();
                    return;
                }
                if(Common.clientIds!=null && Common.clientIds.size() > 0) {
                    Common.clientIds.clear();
                }
                Common.itemsSelected="";
                if(Common.tempImagPath!=null && Common.tempImagPath.length()>0){
                    Common.tempImagPath="";
                }
                // File.length() is the size on disk in bytes, so the reference is dropped only
                // when the file exists and is not empty.
                if(Common.tempFile!=null && Common.tempFile.length()>0){
                    Common.tempFile=null;
                }
                // Recycles the cached bitmap; the field itself is left set.
                if(Common.tempBitmap!=null){
                    Common.tempBitmap.recycle();
                }
                Toast.makeText(MainActivity.parent,R.string.toast_post_completed, Toast.LENGTH_LONG).show();

                try {

                    // If this fragment is still in the container, it is removed and the back stack
                    // popped before the list screen is shown; a failure here is printed and
                    // navigation still goes ahead.
                    Fragment currentFragment = MainActivity.parent.getSupportFragmentManager().findFragmentById(R.id.homeFragment);
                    if (currentFragment instanceof NewpostFragment) {
                        FragmentTransaction fragTransaction = MainActivity.parent.getSupportFragmentManager().beginTransaction();
                        fragTransaction.remove(currentFragment);
                        fragTransaction.commit();
                        getActivity().getSupportFragmentManager().popBackStack();


                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The same four user types as in onCreateView go to PublishedpostsFragment; all
                // others go to PrevpostsFragment.
                if( MyApplication.getInstance().user.userType == 6 || MyApplication.getInstance().user.userType == 10
                        || MyApplication.getInstance().user.userType == 5 || MyApplication.getInstance().user.userType == 35
                ){
                    replaceFragment(new PublishedpostsFragment(), true, false, false, null);
                }else{
                    replaceFragment(new PrevpostsFragment(), true, false, false,null);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Common.hideLoadingDialog();
                Toast.makeText(activity,t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Applies the normal typeface to the four field labels; view must already be inflated.
     */
    public void setCustomFont() {
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        TextView tvDescription = (TextView) view.findViewById(R.id.tvDescription);
        TextView tvClients = (TextView)view.findViewById(R.id.tvClients);
        TextView tvTags = (TextView) view.findViewById(R.id.tvTags);


        tvName.setTypeface(MyApplication.getInstance().normalTypeface);
        tvDescription.setTypeface(MyApplication.getInstance().normalTypeface);
        tvClients.setTypeface(MyApplication.getInstance().normalTypeface);
        tvTags.setTypeface(MyApplication.getInstance().normalTypeface);

    }

    /**
     * Builds files/carepics/CIC<n>.jpg inside app storage, with n random in 0 to 9999. For example
     * n = 4821 gives CIC4821.jpg. mkdirs creates the folder if it is missing, and a name already
     * used by an earlier pick is removed by saveFile before it writes.
     */
    private String ExtractPath() {

        String root=getContext().getFilesDir().toString();
        File myDir = new File(root+"/carepics");
        myDir.mkdirs();
        Random generator = new Random();
        int n=10000;
        n=generator.nextInt(n);
        String fname="CIC"+n+".jpg";
        main_file = new File(myDir,fname);
        return main_file.getAbsolutePath();
    }

    /**
     * The IParserListener callbacks are empty, so results of the Common.CallUserActions calls have
     * no effect here.
     */
    @Override
    public void successResponse(int requestCode, Object response) {
    }

    @Override
    public void errorResponse(int requestCode, String errorMessage) {
    }

    @Override
    public void noInternetConnection(int requestCode) {
    }

    @Override
    public void unSuccessResponse(int requestCode, Object response) {
    }

    /**
     * Makes a new empty file in the app's external Pictures directory, named JPEG_ plus a
     * yyyyMMdd_HHmmss stamp and an underscore, with createTempFile adding its own unique digits
     * before .jpg. It also stores the absolute path in imagePath.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );

        imagePath = image.getAbsolutePath();

        return image;
    }

}
