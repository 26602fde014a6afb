/*
 * Validates a typed username and password and hands them to a SoapService request, opening
 * DrawerActivty when the reply reports success. The button handler first checks connectivity
 * through RetrieveData, and only then does goToLogin check the fields and start the request.
 */
package com.oblevik.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.oblevik.R;
import com.oblevik.background_work.RetrieveData;
import com.oblevik.background_work.SoapService;

public class LoginActivity extends AppCompatActivity {

    EditText edtUserName, edtUserPassword;
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        edtUserName=(EditText)findViewById(R.id.edtUserName);
        edtUserPassword=(EditText)findViewById(R.id.edtUserPassword);
        btnLogin=(Button)findViewById(R.id.btnLogin);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before the fields, so tapping while offline with empty
                // fields shows only the no-internet message.
                RetrieveData rd = new RetrieveData(LoginActivity.this);
                if (rd.isConnectingToInternet())
                {
                    goToLogin(edtUserName.getText().toString(),edtUserPassword.getText().toString());
                }
                else
                {
                    Toast.makeText(LoginActivity.this,getResources().getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
    /**
     * The username is tested before the password, so with both empty only the username prompt
     * appears; whitespace-only input does not equal "" and is sent as typed.
     */
    private void goToLogin(String userName, String userPassword){
        if(!userName.equals(""))
        {
            if(!userPassword.equals(""))
            {
                SoapService soapService=new SoapService(LoginActivity.this, 80)
                {
                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);
                        // pDialog, response and reason are not declared in this class; they are
                        // inherited members of SoapService.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // Only the exact string "True" counts as success; any other reply,
                        // including "true", shows reason as the message instead.
                        if (response.equals("True")) {
                            Intent in = new Intent(LoginActivity.this,DrawerActivty.class);
                            startActivity(in);
                            // finish removes the login screen from the back stack, so pressing
                            // Back in the drawer does not return here.
                            finish();
                        } else {
                            Toast.makeText(LoginActivity.this,reason,Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                soapService.execute(userName,userPassword);
            }
            else
            {
                Toast.makeText(LoginActivity.this,"Enter your password!",Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Toast.makeText(LoginActivity.this,"Enter your username!",Toast.LENGTH_SHORT).show();
        }
    }
}
