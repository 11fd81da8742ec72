/*
 * Sign-in screen: checks that the mobile number and password are not blank, sends them to the
 * login endpoint, and shows a modal progress dialog until the answer arrives. On a "success"
 * status, the first profile's member id is saved as CustomerId in the CustomerDetails preferences,
 * the home screen opens and this screen closes. Any other answer, or a network failure, shows a
 * toast and leaves the form open for another try.
 */
package gamx.android.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import gamx.android.Classes.ProgressBar;
import gamx.android.Connection.ApiConfig;
import gamx.android.Connection.AppConfig;
import gamx.android.Models.DataResponse;
import gamx.android.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in. An accepted sign-in stores the member's id as CustomerId in the CustomerDetails
 * preferences and opens the home screen.
 */
public class MainActivity extends AppCompatActivity {
    public static String offerCode, offerAmount;
    public EditText edt_mobile, edt_password;
    public AppCompatButton btn_login;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progressBar = new ProgressBar(this);
        edt_mobile = findViewById(R.id.edt_mobile);
        edt_password = findViewById(R.id.edt_password);
        btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(v -> login());
    }

    public void login() {
        // Both inputs are trimmed, so a field holding only spaces counts as empty and surrounding
        // spaces are never sent.
        String mobile = edt_mobile.getText().toString().trim();
        String password = edt_password.getText().toString().trim();
        // Only the first empty field gets an error; the password is checked only once the mobile
        // number is filled.
        if (mobile.isEmpty()) {
            edt_mobile.setError("Enter mobile number");
        } else if (password.isEmpty()) {
            edt_password.setError("Enter password");
        } else {
            progressBar.showDialog();
            AppConfig.getRetrofit().create(ApiConfig.class).login(mobile, password).enqueue(new Callback<DataResponse>() {
                @Override
                public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                    // The dialog is hidden before branching, so it closes on every outcome.
                    progressBar.hideDialog();
                    // The status is compared ignoring case, so "Success" also counts. An
                    // unsuccessful HTTP answer falls through to the error toast.
                    if (response.isSuccessful() && response.body().getStatus().equalsIgnoreCase("success")) {
                        getSharedPreferences("CustomerDetails", MODE_PRIVATE).edit()
                                .putString("CustomerId", response.body().getProfileDetails().get(0).getMember_id()).apply();
                        startActivity(new Intent(MainActivity.this, HomePageActivity.class));
                        // finish removes sign-in from the task, so Back from home does not return
                        // here.
                        finish();
                    } else {
                        Toast.makeText(MainActivity.this, "Invalid mobile number or password", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<DataResponse> call, Throwable t) {
                    // Reached on transport errors or a response that could not be processed, which
                    // is distinct from a rejected login.
                    progressBar.hideDialog();
                    Toast.makeText(MainActivity.this, "Network Connection Failure", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
