package app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's secondary screens (settings, donate), which set up their own toolbar as the
 * support action bar.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
