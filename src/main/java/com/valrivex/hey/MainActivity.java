package com.valrivex.hey;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AppLogger;

/**
 * The main screen: the talk button, the gain slider and the TTS and music panels.
 */
public class MainActivity extends AppCompatActivity {
    /** The live instance, for the services and callbacks that reach the screen. */
    public static MainActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        AppLogger.printLine(4, "Hey!Main", "MainActivity created", null);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
