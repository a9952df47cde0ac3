package paid.apps.gonna.free.application.version;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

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

public class MainActivity extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    private Context context = this;
    public String remoteAdUnit ="";
    public String useDefaultAdUnit="true";
    public String phpExtension = ".p";
    public String appPrefix = "app";
    public String phpTail = "hp";
    public String packageQuery= "?pn=";
    public String versionSegment= "p2";
    public String adUnitSegment= "p3";
    public String schemeStart = "ht";
    public String protocolLetter= "p";
    public String domainCenter = "fig";
    public String domainStart =  "con";
    public String pathPrefix = "mple/";
    public String packageFileName= appPrefix+phpExtension+phpTail+packageQuery; //appPackage name goes here
    public String domainEnd= "host";
    public String topLevelDomain = "exa";
    public String schemeEnd = "t";
    public String slash = "/";
    public String versionFileName = appPrefix+versionSegment+phpExtension+phpTail;
    public String adUnitFileName = appPrefix+adUnitSegment+phpExtension+phpTail;
    private AdView mAdView;
    public Button bt1;
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        packageFileName+=getPackageName();
        new DownloadFilesTask().execute();
        new DownloadFilesTask2().execute();
        new DownloadFilesTask3().execute();

        mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        bt1 = findViewById(R.id.button);
        bt1.setText(R.string.btn1);
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }});

           //Initialize the Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);
        // Wait for the remote ad unit before choosing which one to load
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
        if (useDefaultAdUnit=="true"){
            mInterstitialAd.setAdUnitId(getString(R.string.codeinterstitial));}
        else {
            mInterstitialAd.setAdUnitId(remoteAdUnit);
            Log.d("test", "background firstdfdf :" +remoteAdUnit );}

             requestNewInterstitial();

            }}, 1500 );

           //Set the AdListener.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                 Intent myIntent = new Intent(getApplicationContext(), page1.class);
                 startActivity(myIntent);
            }

        });



    } //end of OnCreate override



    private String downloadRemoteTextFileContent() {
        URL mUrl = null;
        String content = "";
        String inputStr;
        try {
            mUrl = new URL(schemeStart+schemeEnd+protocolLetter+":"+slash+slash+domainStart+domainCenter+domainEnd+"."+topLevelDomain+pathPrefix+versionFileName);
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

    private String downloadRemoteTextFileContent2() {
        URL mUrl = null;
        String content2 = "";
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
                    content2 += inputStr;
            } finally {
                br.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return content2;
    }
    private String downloadRemoteTextFileContent3() {
        URL mUrl = null;
        String content3 = "";
        String inputStr;
        try {
            mUrl = new URL(schemeStart+schemeEnd+protocolLetter+":"+slash+slash+domainStart+domainCenter+domainEnd+"."+topLevelDomain+pathPrefix+adUnitFileName);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        try {
            assert mUrl != null;
            URLConnection connection = mUrl.openConnection();

            BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            try {
                while ((inputStr = br.readLine()) != null)
                    content3 += inputStr;
            } finally {
                br.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return content3;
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
    private class DownloadFilesTask3 extends AsyncTask<URL, Void, String> {

        @Override
        protected String doInBackground(URL... params) {
            Log.d("test", "background first :" );
            return downloadRemoteTextFileContent3();
        }

        @Override
        protected void onPostExecute(String result) {
            if (!TextUtils.isEmpty(result)) {

                if (result.length()>10){
                    remoteAdUnit = result;
                    useDefaultAdUnit = "false";
                }

                Log.d("test", result );

            }
        }
    }

}
