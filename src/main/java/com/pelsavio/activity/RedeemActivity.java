/*
 * Collects a payout request (method, destination detail, amount and an optional QR image) and
 * submits it through AddShow.handleCall with request code 10006. Two toggles change the detail
 * hint and show or hide the image view. The redeem button checks the detail first, then the
 * amount, before callRedeemApi fills the shared map. Picking an image returns through
 * onActivityResult, which re-encodes it as a PNG in a fixed folder and keeps it in newFile for the
 * next submit. A success status opens a dialog whose two buttons both leave the screen; any other
 * outcome shows an error dialog.
 */
package com.pelsavio.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;

import com.pelsavio.R;
import com.pelsavio.databinding.RedeemBinding;
import com.pelsavio.util.Constant;
import com.pelsavio.util.CustomLoader;
import com.pelsavio.util.StoreUserData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemActivity extends AppCompatActivity {

    /**
     * Matches the picker result in onActivityResult. Any value works as long as both places use
     * this constant.
     */
    private static final int PICK_IMAGE_REQUEST = 100;
    /**
     * Reused on every submit; the same three keys (amount, number, method) are overwritten each
     * time, so no stale value survives.
     */
    HashMap<String, String> map = new HashMap<>();
    RedeemBinding redeemBinding;
    CustomLoader customLoader;
    /**
     * Set by onActivityResult when a picked image is saved. It stays null until then and is set
     * back to null when encoding or writing fails.
     */
    private File newFile;
    StoreUserData storeUserData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        redeemBinding = DataBindingUtil.setContentView(this, R.layout.activity_redeem);
        customLoader = new CustomLoader(this, false);
        storeUserData = new StoreUserData(this);

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(storeUserData.getString(Constant.BANNER_AD_ID));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        redeemBinding.adView.addView(adView);

        redeemBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Only the checked case does anything, so the hint and image visibility are whatever the
        // most recently checked option set.
        redeemBinding.paytm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    redeemBinding.detail.setHint("Enter paytm number");
                    redeemBinding.image.setVisibility(View.VISIBLE);
                }
            }
        });

        // The wallet-address option hides the image view, so a QR image is only offered with the
        // number option.
        redeemBinding.upi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    redeemBinding.detail.setHint("Enter UPI wallet address");
                    redeemBinding.image.setVisibility(View.GONE);
                }
            }
        });

        redeemBinding.btnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order and only the first failure is shown. With the detail
                // empty, the message depends on the number option: checked gives the number
                // prompt, anything else gives the wallet-address prompt. Only emptiness is tested,
                // not format.
                if (redeemBinding.detail.getText().toString().trim().isEmpty()) {
                    if (redeemBinding.paytm.isChecked()) {
                        CustomLoader.showErrorDialog(RedeemActivity.this, "Please enter paytm number.");
                    } else {
                        CustomLoader.showErrorDialog(RedeemActivity.this, "Please enter UPI wallet address.");
                    }
                } else if (redeemBinding.amount.getText().toString().trim().isEmpty()) {
                    CustomLoader.showErrorDialog(RedeemActivity.this, "Please enter redeem amount.");
                } else {
                    callRedeemApi();
                }
            }
        });

        // Asks for any image type through a chooser; the picked item comes back to
        // onActivityResult tagged with PICK_IMAGE_REQUEST.
        redeemBinding.ivQecode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);
                startActivityForResult(Intent.createChooser(intent, "Choose QR code..."), PICK_IMAGE_REQUEST);
            }
        });
    }

    private void callRedeemApi() {
        // The loader goes up before the request, and both onLoaded and onFailed take it down.
        customLoader.showLoader();
        map.put("amount", redeemBinding.amount.getText().toString().trim());
        map.put("number", redeemBinding.detail.getText().toString().trim());
        // Method "0" means the number option; "1" is sent otherwise, including when neither option
        // is checked.
        if (redeemBinding.paytm.isChecked()) {
            map.put("method", "0");
        } else {
            map.put("method", "1");
        }
        // newFile is null unless an image was picked and saved on this screen. If several were
        // picked, the last one is sent.
        new AddShow().handleCall(this, 10006, map, newFile, new ErrorListner() {
            @Override
            public void onLoaded(String response) {
                try {
                    // The loader is dismissed before parsing. A JSONException shows an error.
                    customLoader.dismissLoader();
                    JSONObject obj = new JSONObject(response);
                    // A response without a "status" key throws JSONException and ends in the
                    // generic error dialog.
                    if (obj.getString("status").equals("1")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(RedeemActivity.this);
                        builder.setTitle("Success");
                        builder.setMessage("Redeem Request Received. Will Process Payment Within 48 hours. Give 5 Star Rating To Get Fast Payment.");
                        builder.setPositiveButton("OK", new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        onBackPressed();
                                    }
                                });
                        builder.setNegativeButton("Rate us", new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Opens this package's store page, then leaves the screen,
                                        // the same as the OK button.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                                        onBackPressed();
                                    }
                                });
                        // The dialog can't be dismissed by tapping outside it, so the user must
                        // pick one of the two buttons, and both go back.
                        builder.setCancelable(false);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    } else {
                        // If "msg" is missing, getString throws and the catch shows the generic
                        // message instead.
                        CustomLoader.showErrorDialog(RedeemActivity.this, obj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CustomLoader.showErrorDialog(RedeemActivity.this, "Failed to retrieve data.");
                }
            }

            @Override
            public void onFailed(String error) {
                // The error text from the ad module's callback is shown to the user as is.
                customLoader.dismissLoader();
                CustomLoader.showErrorDialog(RedeemActivity.this, error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a missing result intent leaves newFile and the
        // preview unchanged.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            Bitmap bitmap = null;
            try {
                // If opening or reading fails, the IOException is only logged and bitmap stays
                // null. The compress step below then throws and newFile is cleared.
                InputStream inputStream = getContentResolver().openInputStream(uri);
                // decodeStream returns null for data it can't decode. compress then throws, and
                // the broad catch below drops newFile, so no empty file is sent.
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Images are saved to one fixed folder, which is created first when absent.
            String filePath = "/storage/emulated/0/.SuitcaseBank";
            final File folder_logo = new File(filePath);
            if (!folder_logo.exists()) {
                folder_logo.mkdirs();
            }
            // Named after the current time in milliseconds, so each pick gets a new file and
            // earlier files are not overwritten.
            String file_path = filePath + "/" + System.currentTimeMillis() + ".png";
            newFile = new File(file_path);
            try {
                // A failure here is only logged; the FileOutputStream below creates the file
                // itself or throws into the broad catch.
                newFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Try-with-resources closes the stream on every path. PNG is lossless, so the quality
            // value of 40 has no effect on the output.
            try (FileOutputStream out = new FileOutputStream(newFile)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 40, out);
                out.flush();
                // Registers the new file with the media scanner; the completion callback does
                // nothing.
                MediaScannerConnection.scanFile(this, new String[]{newFile.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                newFile = null;
            }
            // The preview shows the picked URI itself, not the saved copy, so it appears even when
            // saving failed and newFile is null.
            redeemBinding.ivQecode.setImageURI(uri);
            redeemBinding.ivQecode.setBackground(null);
        }
    }
}
