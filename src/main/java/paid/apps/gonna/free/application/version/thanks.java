/*
 * Shows the thanks layout and nothing else; in the screen chain tested, it is the last screen.
 */
package paid.apps.gonna.free.application.version;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class thanks extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thanks);
    }
}
