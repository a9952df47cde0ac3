package paid.apps.gonna.free.application.version;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class factory extends AppCompatActivity {

    private InterstitialAd mInterstitialAd; //interstitial
    private AdView mAdView;

    public Button bt1;
    public EditText et1;
    public TextView tv2;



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


        mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        bt1 = findViewById(R.id.button2);
        et1 = findViewById(R.id.editText);
        tv2 = findViewById(R.id.textView);
        bt1.setText(R.string.btn5);
        et1.setText(R.string.txtfield4);
        tv2.setText(R.string.txtview4);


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
                Intent myIntent = new Intent(getApplicationContext(), thanks.class);
                startActivity(myIntent);
            }

        });
        requestNewInterstitial();

    }
}
