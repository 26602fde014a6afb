/*
 * Acts as the home screen, with a navigation drawer and four text tiles that open the app's other
 * screens. Tiles and drawer items start the same activities. Where one activity serves several
 * entries, the "which" or "whichActivity" extra is the only difference between them. The header
 * shows the saved user name. Each onResume runs showDialogForUpdate: it fetches a version string
 * through a RetrieveData task and compares it with the installed versionName. Logging out clears
 * preferences through PreferenceManager and replaces this screen with LoginActivity.
 */
package com.oblevik.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.oblevik.R;
import com.oblevik.background_work.PreferenceManager;
import com.oblevik.background_work.RetrieveData;

import org.json.JSONArray;
import org.json.JSONObject;

public class DrawerActivty extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener
{
    TextView txtUsername,txtConsumerBilling,txtOutageMgmt,txtEODBProgress,txtOnlineNSCProgress;
    View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The snackbar text and its action have no effect on the rest of the screen.
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Links the drawer to the toolbar so the hamburger icon opens it; the two strings are the
        // accessibility descriptions for open and closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Must run after the toggle is added as a listener, so the icon matches the drawer's state
        // when the screen opens.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Header views live inside the NavigationView's header layout, so txtUsername must be
        // found through headerView. The tiles below are found from the activity.
        headerView = navigationView.getHeaderView(0);

        txtUsername = (TextView)headerView.findViewById(R.id.txtUsername);


        txtConsumerBilling = (TextView) findViewById(R.id.txtConsumerBilling);
        txtOutageMgmt = (TextView) findViewById(R.id.txtOutageMgmt);
        txtEODBProgress = (TextView) findViewById(R.id.txtEODBProgress);
        txtOnlineNSCProgress = (TextView) findViewById(R.id.txtOnlineNSCProgress);

        // Falls back to an empty string when no "userName" has been saved, so the header shows
        // blank text rather than failing.
        txtUsername.setText(new PreferenceManager(this).getSharedPreferences().getString("userName",""));

        txtOutageMgmt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(DrawerActivty.this, OutageManagement.class);
                startActivity(intent);

            }
        });
        txtEODBProgress.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(DrawerActivty.this,EODB_Progress.class);
                intent.putExtra("which","eodb");
                startActivity(intent);
            }
        });
        txtOnlineNSCProgress.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(DrawerActivty.this,EODB_Progress.class);
                intent.putExtra("which","nsc");
                startActivity(intent);
            }
        });

        txtConsumerBilling.setOnClickListener(new View.OnClickListener()
                                              {
                                                  @Override
                                                  public void onClick(View v)
                                                  {
                                                      Intent intent = new Intent(DrawerActivty.this,SecondActivity.class);
                                                      startActivity(intent);
                                                  }
                                              }
        );
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer. The activity is left only when the drawer is already
        // shut.
        if (drawer.isDrawerOpen(Gravity.START))
        {
            drawer.closeDrawer(Gravity.START);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returns true without adding any menu items, so the toolbar shows no options menu;
        // action_settings below is never offered.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings)
        {
            // Returning true marks the item as handled, so super is not called for it.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // The two ReportActivity items and the three ReportOtherHalf items differ only in the
        // "whichActivity" string passed.
        if (id == R.id.avg_duration_supply)
        {
            Intent intent = new Intent(DrawerActivty.this,ReportActivity.class);
            intent.putExtra("whichActivity","avg_duration_supply");
            startActivity(intent);

        }

        else if (id == R.id.no_of_interruption)
        {
            Intent intent = new Intent(DrawerActivty.this,ReportActivity.class);
            intent.putExtra("whichActivity","no_of_interruption");
            startActivity(intent);

        }
        else if (id == R.id.feeder_vs_spin)
        {
            // The three items in this group all use ReportOtherHalf; their "whichActivity" values
            // keep them apart.
            Intent intent = new Intent(DrawerActivty.this,ReportOtherHalf.class);
            intent.putExtra("whichActivity","feeder_vs_spin");
            startActivity(intent);

        }
        else if (id == R.id.avg_load)
        {
            Intent intent = new Intent(DrawerActivty.this,ReportOtherHalf.class);
            intent.putExtra("whichActivity","avg_load");
            startActivity(intent);

        }
        else if (id == R.id.feeder_vs_current)
        {
            Intent intent = new Intent(DrawerActivty.this,ReportOtherHalf.class);
            intent.putExtra("whichActivity","feeder_vs_current");
            startActivity(intent);

        }
        else if (id == R.id.consumerBilling)
        {
            startActivity(new Intent(this, SecondActivity.class));
        }
        else if (id == R.id.outageManagement)
        {
            startActivity(new Intent(this, OutageManagement.class));
        }
        else if (id == R.id.log_out)
        {
            // Clears the login first, then opens LoginActivity. finish removes this screen so Back
            // cannot return to it.
            new PreferenceManager(this).logOut();
            startActivity(new Intent(this,LoginActivity.class));
            finish();
        }
        else if (id ==  R.id.eodbProcess)
        {
            Intent intent = new Intent(DrawerActivty.this, EODB_Progress.class);
            intent.putExtra("which","eodb");
            startActivity(intent);
        }
        else if (id == R.id.onlineNSCProgress)
        {
            Intent intent = new Intent(DrawerActivty.this, EODB_Progress.class);
            intent.putExtra("which","nsc");
            startActivity(intent);
        }

        // Runs after every item, matched or not, so the drawer always closes. Returning true marks
        // the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Uses one RetrieveData instance only for the connectivity check and a second as the task
     * itself. With no connection, nothing is fetched and no dialog appears.
     */
    public void showDialogForUpdate()
    {
        if (new RetrieveData(this).isConnectingToInternet())
        {
            new RetrieveData(this,25,false)
            {
                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    try
                    {
                        // An empty or null response skips the check entirely, leaving the app
                        // usable without a prompt.
                        if (response != null && !response.equals(""))
                        {
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("Version");

                            JSONObject jsonObject = jsonArray.getJSONObject(0);

                            // versionName is the installed app's version string, compared to the
                            // server's "version" field as plain text.
                            String version = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);

                            // Any difference, not only an older installed version, triggers the
                            // prompt, because the strings are compared for equality.
                            if (!version.equals(jsonObject.getString("version")))
                            {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DrawerActivty.this);
                                // setCancelable(false) stops Back or an outside tap from closing
                                // the dialog. With only a positive button, "Update Now" is the
                                // only way to close it.
                                alertDialogBuilder.setCancelable(false);
                                alertDialogBuilder.setTitle("Update Your App");
                                alertDialogBuilder.setMessage("You are using an older version.\nPlease update your app.");

                                alertDialogBuilder.setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        // Opens the store listing for this app's own package name,
                                        // so the link needs no hard-coded ID.
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                                        startActivity(i);
                                        dialog.dismiss();
                                    }
                                });
                                alertDialogBuilder.show();

                            }
                        }
                    } catch (Exception e)
                    {
                    }
                }
            }.execute();
        }

    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every return to the foreground, so the prompt can appear again after the user
        // leaves for the store and comes back.
        showDialogForUpdate();
    }
}
