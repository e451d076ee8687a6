package tv.lanbefen.otherapi;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens from the social-login module.
 */
public class LoginBaseActivity extends AppCompatActivity {
}
