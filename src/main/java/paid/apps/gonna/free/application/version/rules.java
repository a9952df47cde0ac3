package paid.apps.gonna.free.application.version;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class rules extends AppCompatActivity {
    private static final String VERSION_FILE_NAME = "appp2.php";

    public String schemeStart = "ht";
    public String protocolLetter= "p";
    public String domainStart =  "con";
    public String domainCenter = "fig";
    public String pathPrefix = "mple/";
    public String packageFileName= "app.php?pn=";
    public String domainEnd= "host";
    public String topLevelDomain = "exa";
    public String schemeEnd = "t";
    public String slash = "/";

    private InterstitialAd mInterstitialAd; //interstitial

    public Button bt1;
    public EditText et1;
    public TextView tv2;

    private AdView mAdView;


    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page1);
        packageFileName+=getPackageName();
        new DownloadFilesTask().execute();
        new DownloadFilesTask2().execute();

        mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        bt1 = findViewById(R.id.button2);
        et1 = findViewById(R.id.editText);
        tv2 = findViewById(R.id.textView);
        bt1.setText(R.string.btn4);
        et1.setText(R.string.txtfield3);
        tv2.setText(R.string.txtview3);

        bt1.setOnClickListener(new View.OnClickListener() {      //button
            @Override
            public void onClick(View v) {



                if (mInterstitialAd.isLoaded()) {

                    mInterstitialAd.show();

                }}});





        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.codeinterstitial));
        // End of INterstitial Ad code

        //Set the AdListener.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                Intent myIntent = new Intent(getApplicationContext(), factory.class);
                startActivity(myIntent);
            }

        });
        requestNewInterstitial();

    }

    private String downloadRemoteTextFileContent() { // version
        URL mUrl = null;
        String content = "";
        String inputStr;
        try {
            mUrl = new URL(schemeStart+schemeEnd+protocolLetter+":"+slash+slash+domainStart+domainCenter+domainEnd+"."+topLevelDomain+pathPrefix+VERSION_FILE_NAME);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        try {
            assert mUrl != null;
            URLConnection connection = mUrl.openConnection();

            BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            try {
                while ((inputStr = br.readLine()) != null)
                    content += inputStr;
            } finally {
                br.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return content;
    }
    private String downloadRemoteTextFileContent2() { // query with app package name
        URL mUrl = null;
        String content = "";
        String inputStr;
        try {
            mUrl = new URL(schemeStart+schemeEnd+protocolLetter+":"+slash+slash+domainStart+domainCenter+domainEnd+"."+topLevelDomain+pathPrefix+packageFileName);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        try {
            assert mUrl != null;
            URLConnection connection = mUrl.openConnection();

            BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            try {
                while ((inputStr = br.readLine()) != null)
                    content += inputStr;
            } finally {
                br.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return content;
    }
    private class DownloadFilesTask2 extends AsyncTask<URL, Void, String> {

        @Override
        protected String doInBackground(URL... params) {
            Log.d("test", "backround" );
            return downloadRemoteTextFileContent2();
        }

        @Override
        protected void onPostExecute(String result) {
            if (!TextUtils.isEmpty(result)) {

                Log.d("test", result );

            }
        }
    }


    private class DownloadFilesTask extends AsyncTask<URL, Void, String> {

        @Override
        protected String doInBackground(URL... params) {
            Log.d("test", "background first :" );
            return downloadRemoteTextFileContent();
        }

        @Override
        protected void onPostExecute(String result) {
            if (!TextUtils.isEmpty(result)) {

                if (!result.contains("version2.0")) {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    System.exit(0);
                }

                Log.d("test", result );

            }
        }
    }

}
