package com.oblevik.activities;

import android.support.v7.app.AppCompatActivity;

// TEMP: placeholder until its issue writes it
public class SecondActivity extends AppCompatActivity {
}
