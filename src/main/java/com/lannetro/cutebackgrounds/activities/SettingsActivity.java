/*
 * Lets the user pick a color theme and a notification frequency, storing both in the private
 * "setting" preferences. On first start it writes default values. The theme row opens a dialog of
 * three images, each of which writes a one-letter code. The notification row opens a radio dialog
 * that moves the device to one Firebase Cloud Messaging topic and records the choice. Back
 * navigation returns to MainActivity instead of the previous screen.
 */
package com.lannetro.cutebackgrounds.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.messaging.FirebaseMessaging;
import com.lannetro.cutebackgrounds.R;
import com.lannetro.cutebackgrounds.globals.Constants;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Clickable rows that open the theme and notification dialogs.
     */
    ConstraintLayout theme, notification;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        getSupportActionBar().setTitle(getString(R.string.settings_page_title));

        // This "setting" file is where the "theme" key is stored, and it
        // is the key CategoryActivity reads through Constants.getTheme().
        sharedPreferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Both defaults depend only on the theme key: if "theme" exists but "noti" does not,
        // "noti" stays unset and the radio dialog opens with nothing checked.
        if (!sharedPreferences.contains("theme")) {
            sharedPreferences.edit().putString("theme", "b").apply();
            sharedPreferences.edit().putString("noti", "all").apply();
        }


        theme = findViewById(R.id.theme);
        notification = findViewById(R.id.noti);

        theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Inflated with a null parent, since the Dialog supplies the layout parameters
                // once the view is set as its content.
                final View alertLayout = factory.inflate(R.layout.theme_dialog, null);

                final Dialog dialog = new Dialog(SettingsActivity.this);
                dialog.setContentView(alertLayout);
                dialog.setCancelable(true);

                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

                ImageView white = alertLayout.findViewById(R.id.white);
                ImageView black = alertLayout.findViewById(R.id.black);
                ImageView pink = alertLayout.findViewById(R.id.pink);

                white.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores "w", "b" or "p", the codes CategoryActivity matches. Only the
                        // stored value changes; this screen is not restyled.
                        sharedPreferences.edit().putString("theme", "w").apply();
                        dialog.dismiss();
                        Toast.makeText(SettingsActivity.this, "Theme Applied", Toast.LENGTH_SHORT).show();
                    }
                });
                black.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sharedPreferences.edit().putString("theme", "b").apply();
                        dialog.dismiss();
                        Toast.makeText(SettingsActivity.this, "Theme Applied", Toast.LENGTH_SHORT).show();
                    }
                });
                pink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sharedPreferences.edit().putString("theme", "p").apply();
                        dialog.dismiss();
                        Toast.makeText(SettingsActivity.this, "Theme Applied", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                final View alertLayout = factory.inflate(R.layout.notification_dialog, null);

                final Dialog dialog = new Dialog(SettingsActivity.this);
                dialog.setContentView(alertLayout);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                // dialog.findViewById works before show because setContentView has already
                // attached the layout.
                Button okTxt = dialog.findViewById(R.id.ok);
                okTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                RadioGroup radioGroup = dialog.findViewById(R.id.radioGroup);
                // The "" default matches no case, so no button is checked.
                String tempStr = sharedPreferences.getString("noti", "");
                if (tempStr.equals("all")) {
                    RadioButton rd = radioGroup.findViewById(R.id.all);
                    rd.setChecked(true);
                } else if (tempStr.equals("day")) {
                    RadioButton rd = radioGroup.findViewById(R.id.day);
                    rd.setChecked(true);
                } else if (tempStr.equals("week")) {
                    RadioButton rd = radioGroup.findViewById(R.id.week);
                    rd.setChecked(true);
                } else if (tempStr.equals("month")) {
                    RadioButton rd = radioGroup.findViewById(R.id.month);
                    rd.setChecked(true);
                }
                // The listener is attached after the preselection, so checking the stored choice
                // does not repeat the subscription calls.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        switch (i) {
                            case R.id.all: {
                                // Each case subscribes to one topic and unsubscribes from the
                                // other three, then stores that topic's name so the next opening
                                // preselects it.
                                FirebaseMessaging.getInstance().subscribeToTopic("all");
                                FirebaseMessaging.getInstance().unsubscribeFromTopic("day");
                                FirebaseMessaging.getInstance().unsubscribeFromTopic("week");
                                FirebaseMessaging.getInstance().unsubscribeFromTopic("month");
                                sharedPreferences.edit().putString("noti", "all").apply();
                                break;
                            }
                            case R.id.day: {
                                FirebaseMessaging.getInstance().subscribeToTopic("day");
                                FirebaseMessaging.getInstance().unsubscribeFromTopic("all");
                                FirebaseMessaging.getInstance().unsubscribeFromTopic("week");
                                FirebaseMessaging.getInstance().unsubscribeFromTopic("month");
                                sharedPreferences.edit().putString("noti", "day").apply();
                                break;
                            }
                            case R.id.week: {
                                FirebaseMessaging.getInstance().subscribeToTopic("week");
                                FirebaseMessaging.getInstance().unsubscribeFromTopic("day");
                                FirebaseMessaging.getInstance().unsubscribeFromTopic("all");
                                FirebaseMessaging.getInstance().unsubscribeFromTopic("month");
                                sharedPreferences.edit().putString("noti", "week").apply();
                                break;
                            }
                            case R.id.month: {
                                FirebaseMessaging.getInstance().subscribeToTopic("month");
                                FirebaseMessaging.getInstance().unsubscribeFromTopic("day");
                                FirebaseMessaging.getInstance().unsubscribeFromTopic("week");
                                FirebaseMessaging.getInstance().unsubscribeFromTopic("all");
                                sharedPreferences.edit().putString("noti", "month").apply();
                                break;
                            }
                        }
                    }
                });
                // Shown only after the buttons and listener are set up.
                dialog.show();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // With CLEAR_TOP, an existing MainActivity in the task has the activities above it
        // cleared. The current Constants.wallpaperModel is passed under "wallpaperModel", and
        // finish closes this screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("wallpaperModel", Constants.wallpaperModel);
        startActivity(intent);
        finish();
    }
}
