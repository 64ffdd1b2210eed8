package com.fenlaRel;

import android.app.Activity;

public class Settings extends Activity {
}
