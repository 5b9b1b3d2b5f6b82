/*
 * An activity that draws a random whole number between two bounds the user types in, and lets the
 * user pick a background color that is kept across launches. Pressing the randomize button starts
 * a 500 ms timer ticking every 10 ms, and each tick calls F_random while Correct is true, so the
 * display flickers through values and settles on the last one drawn. F_random and the timer share
 * the Correct flag: F_random clears it when min exceeds max, and the timer's finish sets it back.
 * The picker saves the chosen palette position under the "BGCOLOR" preferences, and
 * LoadBackgroundColor maps that position back to a color at startup. ViewCasting must run before
 * the preferences load and before the listeners, since they all use the fields it fills.
 */
package com.velnonia.randomnumber;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Random;

import petrov.kristiyan.colorpicker.ColorPicker;

public class MainActivity extends AppCompatActivity {

    RelativeLayout Top_layout, Main_layout, btn_changebackground;
    TextView txt_min, txt_max, txt_random, txt_background, txt_color;
    EditText edt_min, edt_max;
    Button btn_randomize;

    /**
     * min and max hold the bounds from the latest successful parse or the defaults, and sh_random
     * holds the number last shown.
     */
    int new_number, old_number, sh_random, min, max;
    /**
     * Read by every timer tick and written by F_random and by onFinish, so it gates drawing across
     * one button press.
     */
    boolean Correct = true;

    SharedPreferences BackgroundColor;

    String  SelectedColor = "SelectedColor";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        ViewCasting();

        // Must be opened before LoadBackgroundColor, which reads the saved position from it.
        BackgroundColor = getSharedPreferences("BGCOLOR", MODE_PRIVATE);

        //LOAD BACKGROUND COLOR//
        LoadBackgroundColor();

        //LOAD ADMOB//
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = new AdView(MainActivity.this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdView mAdView1 = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest);

        //CLICK EVENTS//
        btn_randomize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Keep drawing numbers for half a second while the range stays valid
                new CountDownTimer(500, 10) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        if( Correct == true){
                            F_random();
                        }

                    }

                    @Override
                    public void onFinish() {
                        // Resetting here lets the next press draw again, even if this press
                        // stopped early because min was greater than max.
                        Correct = true;
                    }
                }.start();
            }
        });

        btn_changebackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final ColorPicker colorPicker = new ColorPicker(MainActivity.this);

                // This order must match the array in LoadBackgroundColor, because only the
                // position is saved, not the color value.
                ArrayList<String> colors = new ArrayList<>();
                colors.add("#FFB600");
                colors.add("#232323");
                colors.add("#009E9E");
                colors.add("#00BE1D");
                colors.add("#FF471C");
                colors.add("#FF44E7");

                colorPicker.setColors(colors)
                        .setTitle(getString(R.string.title_changecolor))
                        .setColumns(3)
                        .setRoundColorButton(true)
                        .setOnChooseColorListener(new ColorPicker.OnChooseColorListener() {
                            @Override
                            public void onChooseColor(int position, int color) {

                                Main_layout.setBackgroundColor(color);

                                SharedPreferences.Editor editor = BackgroundColor.edit();
                                editor.putInt(SelectedColor, position);
                                // commit writes synchronously, so the position is stored before
                                // the picker callback returns.
                                editor.commit();

                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .show();

            }
        });
    }

    private void ViewCasting() {
        Top_layout = findViewById(R.id.TopLayout);
        Main_layout = findViewById(R.id.MainLayout);
        btn_changebackground = findViewById(R.id.Btn_changebackground);

        txt_min = findViewById(R.id.txt_min);
        txt_max = findViewById(R.id.txt_min);
        txt_background = findViewById(R.id.txt_background);
        txt_color = findViewById(R.id.txt_color);
        txt_random = findViewById(R.id.txt_random);
        // Shows 0 until the first draw.
        txt_random.setText("0");

        edt_min = findViewById(R.id.edt_min);
        edt_max = findViewById(R.id.edt_max);

        btn_randomize = findViewById(R.id.btn_randomize);
    }


    // FUNCTION RANDOMIZE //
    private void F_random() {

        // Text such as "-" passes this check but fails parsing below.
        if(!edt_min.getText().toString().isEmpty() && !edt_max.getText().toString().isEmpty()){
            try {
                min = Integer.parseInt(edt_min.getText().toString());
                max = Integer.parseInt(edt_max.getText().toString());
            } catch (NumberFormatException e) {
                // Returns before drawing, so this tick shows no new number and Correct keeps its
                // previous value.
                return;
            }
            Correct = true;
        } else {
            // This tick draws with the filled-in defaults too, not with the previous min and max.
            edt_min.setText("0");
            edt_max.setText("100");
            min = 0;
            max = 100;
            Toast.makeText(this, getString(R.string.T_warning1), Toast.LENGTH_SHORT).show();
            Correct = true;
        }

        // Setting Correct to false makes the remaining ticks of the running timer skip drawing, so
        // the warning is not repeated.
        if(min > max){
            Toast.makeText(this, getString(R.string.T_warning), Toast.LENGTH_SHORT).show();
            Correct = false;
        } else {
            Correct = true;
            // nextInt(bound) returns 0 to bound-1, so adding min makes both ends inclusive. For
            // example, min 5 and max 10 give nextInt(6), which is 0..5, shifted to 5..10. If
            // max-min+1 overflows int, for example with min -2147483648 and max 2147483647, the
            // bound becomes 0 and nextInt throws IllegalArgumentException.
            sh_random = new Random().nextInt((max - min)+1)+min;
            txt_random.setText(Integer.toString(sh_random));
        }
    }


    // FUNCTION LOAD BACKGROUND COLOR //
    private void LoadBackgroundColor() {

        String[] colors = {"#FFB600", "#232323", "#009E9E", "#00BE1D", "#FF471C", "#FF44E7"};

        // With nothing saved, the default 0 selects the first color, and any position outside 0..5
        // also falls back to it.
        switch (BackgroundColor.getInt(SelectedColor, 0) ) {
            case 0:
                Main_layout.setBackgroundColor(Color.parseColor(colors[0]));
                break;
            case 1:
                Main_layout.setBackgroundColor(Color.parseColor(colors[1]));
                break;
            case 2:
                Main_layout.setBackgroundColor(Color.parseColor(colors[2]));
                break;
            case 3:
                Main_layout.setBackgroundColor(Color.parseColor(colors[3]));
                break;
            case 4:
                Main_layout.setBackgroundColor(Color.parseColor(colors[4]));
                break;
            case 5:
                Main_layout.setBackgroundColor(Color.parseColor(colors[5]));
                break;
            default:
                Main_layout.setBackgroundColor(Color.parseColor(colors[0]));
                break;
        }

    }
}
