package com.valrivex.hey;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.DebugActivityBinding;

/**
 * The debug screen. Only the members the main screen's files reach (the level meter of
 * DispatchFunction 0, the insets listener's state); the debug issue brings the screen itself.
 */
public class DebugActivity extends AppCompatActivity {
    public static int state;
    public DebugActivityBinding binding;
}
