package h;

import androidx.appcompat.app.AppCompatActivity;

import app.base.ActivityHolder;

/** The base of the app's activities. */
public class k_2 extends AppCompatActivity implements ActivityHolder {
}
