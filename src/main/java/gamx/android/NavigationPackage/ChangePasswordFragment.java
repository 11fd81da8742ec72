/*
 * Collects the old password, a new one and its confirmation, checks them locally and sends a
 * change request for the stored customer id. onCreateView loads CustomerId from the
 * CustomerDetails preferences and creates the progress dialog before init. init binds the fields
 * and registers this fragment as click listener for the submit button, the layout and three eye
 * icons. onClick sends submit clicks to changePassword and flips masking for the field beside a
 * tapped icon. The request runs asynchronously, and its callback reports the outcome by toast and
 * reopens HomePageActivity on success.
 */
package gamx.android.NavigationPackage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import gamx.android.Activity.HomePageActivity;
import gamx.android.Classes.ProgressBar;
import gamx.android.Connection.ApiConfig;
import gamx.android.Connection.AppConfig;
import gamx.android.Models.DataResponse;
import gamx.android.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordFragment extends Fragment implements View.OnClickListener {
    public View view;
    public TextView btnChangePassword;
    public String memberId, oldPasswordString, newPasswordString, conPasswordString;
    public EditText edt_OldPassword, edt_NewPassword, edt_ConfirmNewPassword;
    public ProgressBar progressBar;
    public LinearLayout layout;
    public SharedPreferences sharedPreferences;
    public ImageView imgoldpass, imgnewpass, imgCnewpass;

    public ChangePasswordFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_change_password, container, false);

        sharedPreferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        // An absent key yields an empty id, which is still sent with the request.
        memberId = sharedPreferences.getString("CustomerId", "");
        // Created here, before init, so it exists before any click can reach changePassword.
        progressBar = new ProgressBar(getActivity());
        init();
        return view;
    }

    public final void init() {
        HomePageActivity.isHomeFragment = false;
        edt_OldPassword = view.findViewById(R.id.edt_OldPassword);
        edt_NewPassword = view.findViewById(R.id.edt_NewPassword);
        edt_ConfirmNewPassword = view.findViewById(R.id.edt_ConfirmNewPassword);

        // The submit button; onClick routes it to changePassword.
        btnChangePassword = view.findViewById(R.id.btnAddPoints);
        btnChangePassword.setOnClickListener(this);

        layout = view.findViewById(R.id.layout);
        layout.setOnClickListener(this);

        imgoldpass = view.findViewById(R.id.imgoldpass);
        imgoldpass.setOnClickListener(this);

        imgnewpass = view.findViewById(R.id.imgnewpass);
        imgnewpass.setOnClickListener(this);

        imgCnewpass = view.findViewById(R.id.imgCnewpass);
        imgCnewpass.setOnClickListener(this);

    }


    public final void changePassword() {
        // Values are trimmed, so a field holding only spaces counts as empty, and outer spaces are
        // never part of the password sent.
        oldPasswordString = edt_OldPassword.getText().toString().trim();
        newPasswordString = edt_NewPassword.getText().toString().trim();
        conPasswordString = edt_ConfirmNewPassword.getText().toString().trim();
        // Checks run in field order and stop at the first empty field, so only that field gets an
        // error marker. If all three are blank, only the old-password field is flagged.
        if (oldPasswordString.isEmpty()) {
            edt_OldPassword.setError("Enter old password");
        } else if (newPasswordString.isEmpty()) {
            edt_NewPassword.setError("Enter new password");
        } else if (conPasswordString.isEmpty()) {
            edt_ConfirmNewPassword.setError("Enter confirm password");
        } else {
            // The new and confirm values must match exactly, case included. The confirm value is
            // used only here and is not sent.
            if (!newPasswordString.equals(conPasswordString)) {
                Toast.makeText(getContext(), "Both password can't match", Toast.LENGTH_SHORT).show();
            } else {
                progressBar.showDialog();
                ApiConfig apiConfig = AppConfig.getRetrofit().create(ApiConfig.class);
                Call<DataResponse> call = apiConfig.changePassword(memberId, oldPasswordString, newPasswordString);
                call.enqueue(new Callback<DataResponse>() {
                    @Override
                    public void onResponse(Call<DataResponse> call, Response<DataResponse> response) {
                        progressBar.hideDialog();
                        if (response.isSuccessful()) {
                            // On a 2xx reply, any status other than success (ignoring case) is
                            // shown to the user verbatim as the toast text.
                            String status = response.body().getStatus();
                            if (status.equalsIgnoreCase("success")) {

                                Toast.makeText(getContext(), "Password change successfully", Toast.LENGTH_SHORT).show();
                                // Starts HomePageActivity with no extra intent flags. Whether this
                                // stacks a new instance depends on that activity's launch mode.
                                startActivity(new Intent(getActivity(), HomePageActivity.class));
                            } else {
                                Toast.makeText(getContext(), status, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Any non-2xx HTTP reply lands here, whatever its body holds.
                            Toast.makeText(getContext(), "Password can't change", Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onFailure(Call<DataResponse> call, Throwable t) {
                        Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                        progressBar.hideDialog();
                    }
                });
            }

        }
    }

    @Override
    public void onClick(View v) {
        // These checks are separate ifs rather than else-ifs. A view has one id, so at most one
        // branch runs per click.
        if (v.getId() == R.id.btnAddPoints) {
            changePassword();
        }

        // Each eye icon toggles its own field. If the field currently uses the shared
        // PasswordTransformationMethod instance, it switches to HideReturnsTransformationMethod,
        // which shows the text, and the icon becomes checkedd. Any other method falls to the else
        // branch, which re-masks the field and sets uncheckedd. So the first tap on a masked field
        // reveals it, and the second hides it again.
        if (v.getId() == R.id.imgoldpass) {
            if (edt_OldPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                imgoldpass.setImageResource(R.drawable.checkedd);
                edt_OldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                imgoldpass.setImageResource(R.drawable.uncheckedd);
                edt_OldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

        }
        // Same toggle as above, applied to the new-password field.
        if (v.getId() == R.id.imgnewpass) {
            if (edt_NewPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                imgnewpass.setImageResource(R.drawable.checkedd);
                edt_NewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                imgnewpass.setImageResource(R.drawable.uncheckedd);
                edt_NewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
        // Same toggle, applied to the confirm field.
        if (v.getId() == R.id.imgCnewpass) {
            if (edt_ConfirmNewPassword.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                imgCnewpass.setImageResource(R.drawable.checkedd);
                edt_ConfirmNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                imgCnewpass.setImageResource(R.drawable.uncheckedd);
                edt_ConfirmNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }


}
