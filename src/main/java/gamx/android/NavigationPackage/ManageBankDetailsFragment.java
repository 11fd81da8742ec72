/*
 * Lets the user enter and save the bank account details for the customer id stored in
 * "CustomerDetails". onCreateView reads that id, creates the progress dialog and binds the fields
 * in init, then starts observing the saved payment list. When that list arrives, the first record
 * fills the six fields, and each field that receives a non-empty value is disabled. Tapping Save
 * runs validation, which checks the fields in a fixed order and reports only the first problem.
 * When every check passes, updateBankDetails reads the fields again and posts them with
 * paymentType "bank" through Retrofit.
 */
package gamx.android.NavigationPackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import gamx.android.Activity.HomePageActivity;
import gamx.android.Classes.ProgressBar;
import gamx.android.Connection.ApiConfig;
import gamx.android.Connection.AppConfig;
import gamx.android.Models.DataResponse;
import gamx.android.Models.PaymentDetailsModel;
import gamx.android.Mvvm.DataViewModel;
import gamx.android.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageBankDetailsFragment extends Fragment {
    public View view;
    public EditText edt_HolderName, edt_AccountNumber, edt_ConfirmAccountNumber, edt_IFSCCode, edt_BankName, edt_BranchAddress;
    public AppCompatButton btnSave;
    public RelativeLayout layout;
    public ProgressBar progressBar;
    public SharedPreferences sharedPreferences;
    public String memberId;
    public String status;
    public DataViewModel mainViewModel;

    /**
     * Copies of the first saved payment record; the last three are stored but not written to the
     * form.
     */
    public String accountHolderNameString, accountNumberString, ifscCodeString, bankNameString, branchAddressString,
            paytmNumberString, googlePayNumString, phonePeNumString;


    public List<PaymentDetailsModel> paymentDetailsList = new ArrayList<>();
    /**
     * Sent as the payment type on every save; nothing in this class changes it.
     */
    public String paymentType = "bank";

    /**
     * Trimmed field text captured by validation and by updateBankDetails; conAccNumberString is
     * compared but not sent.
     */
    public String nameString, acNumberString, conAccNumberString, ifscString, brachNameString;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_manage_bank_details, container, false);

        sharedPreferences = getActivity().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE);
        memberId = sharedPreferences.getString("CustomerId", "");

        progressBar = new ProgressBar(getActivity());

        init();
        // Runs after init, because the observer writes into the EditTexts that init looks up.
        mutablelivedata();

        return view;
    }

    public void init() {

        // Clears the activity's static home-screen flag whenever this screen's view is created.
        HomePageActivity.isHomeFragment = false;

        edt_HolderName = view.findViewById(R.id.edt_HolderName);
        edt_AccountNumber = view.findViewById(R.id.edt_AccountNumber);
        edt_ConfirmAccountNumber = view.findViewById(R.id.edt_ConfirmAccountNumber);
        edt_IFSCCode = view.findViewById(R.id.edt_IFSCCode);
        edt_BankName = view.findViewById(R.id.edt_BankName);
        edt_BranchAddress = view.findViewById(R.id.edt_BranchAddress);

        layout = view.findViewById(R.id.layout);

        // Swallows clicks so they don't reach views underneath
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        btnSave = view.findViewById(R.id.btnSave);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                validation();
            }
        });
    }

    // Locks a field once it already holds a saved value
    public final void disableEditing(EditText editText) {
        // A null or empty saved value leaves the field enabled so the user can fill it; for
        // example, a saved IFSC code locks that field while an empty branch field stays editable.
        if (!editText.getText().toString().isEmpty()) {
            editText.setEnabled(false);
        } else {
            editText.setEnabled(true);
        }
    }

    public final void updateBankDetails() {

        // Read again here rather than reusing the values from validation, so the request carries
        // the text as it is at send time.
        nameString = edt_HolderName.getText().toString().trim();
        acNumberString = edt_AccountNumber.getText().toString().trim();
        conAccNumberString = edt_ConfirmAccountNumber.getText().toString().trim();
        ifscString = edt_IFSCCode.getText().toString().trim();
        bankNameString = edt_BankName.getText().toString().trim();
        brachNameString = edt_BranchAddress.getText().toString().trim();

        progressBar.showDialog();

        // The argument order must match the ApiConfig.updateBankDetails signature: member id,
        // type, holder name, account number, IFSC, bank name, branch.
        Call<DataResponse> call = AppConfig.getRetrofit().create(ApiConfig.class).updateBankDetails(memberId,
                paymentType, nameString, acNumberString, ifscString, bankNameString, brachNameString);

        call.enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(retrofit2.Call<DataResponse> call, Response<DataResponse> response) {
                // The dialog is hidden on both paths, but a non-2xx response shows no toast.
                if (response.isSuccessful()) {
                    status = response.body().getStatus();
                    // Any status other than "success", compared without regard to case, is
                    // reported as a failed update.
                    if (status.equalsIgnoreCase("success")) {
                        Toast.makeText(getContext(), "Bank Account Details Updated Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "Bank Account Con't Updated", Toast.LENGTH_SHORT).show();
                    }
                }
                progressBar.hideDialog();
            }

            @Override
            public void onFailure(retrofit2.Call<DataResponse> call, Throwable t) {
                Toast.makeText(getContext(), "Network Connection Failure", Toast.LENGTH_SHORT).show();
                progressBar.hideDialog();
            }
        });
    }

    public void mutablelivedata() {
        // Unlike the invite screen, this ViewModel is scoped to the fragment, while the observer
        // is owned by the fragment's view.
        mainViewModel = ViewModelProviders.of(this).get(DataViewModel.class);
        mainViewModel.fetchSavePaymentList().observe(getViewLifecycleOwner(), new Observer<List<PaymentDetailsModel>>() {
            @Override
            public void onChanged(List<PaymentDetailsModel> paymentDetailsModels) {
                // Only the first record is used; a null or empty list leaves the form as it is.
                if (paymentDetailsModels != null && paymentDetailsModels.size() > 0) {
                    paymentDetailsList = paymentDetailsModels;

                    paytmNumberString = paymentDetailsModels.get(0).getPaytmNum();
                    googlePayNumString = paymentDetailsModels.get(0).getGooglePayNum();
                    phonePeNumString = paymentDetailsModels.get(0).getPhonePayNum();

                    accountHolderNameString = paymentDetailsModels.get(0).getAccountHolderName();
                    accountNumberString = paymentDetailsModels.get(0).getAccountNum();
                    ifscCodeString = paymentDetailsModels.get(0).getIfscCode();
                    bankNameString = paymentDetailsModels.get(0).getBankName();
                    branchAddressString = paymentDetailsModels.get(0).getBranchName();

                    edt_HolderName.setText(accountHolderNameString);
                    disableEditing(edt_HolderName);
                    edt_AccountNumber.setText(accountNumberString);
                    disableEditing(edt_AccountNumber);
                    // The confirm field gets the same saved number, so a later save passes the
                    // equality check without retyping.
                    edt_ConfirmAccountNumber.setText(accountNumberString);
                    disableEditing(edt_ConfirmAccountNumber);
                    edt_IFSCCode.setText(ifscCodeString);
                    disableEditing(edt_IFSCCode);
                    edt_BankName.setText(bankNameString);
                    disableEditing(edt_BankName);
                    edt_BranchAddress.setText(branchAddressString);
                    disableEditing(edt_BranchAddress);
                }
            }
        });
    }

    public void validation() {

        nameString = edt_HolderName.getText().toString().trim();
        acNumberString = edt_AccountNumber.getText().toString().trim();
        conAccNumberString = edt_ConfirmAccountNumber.getText().toString().trim();
        ifscString = edt_IFSCCode.getText().toString().trim();
        bankNameString = edt_BankName.getText().toString().trim();
        brachNameString = edt_BranchAddress.getText().toString().trim();

        // Checks run top to bottom and stop at the first failure; an empty name with a 5-digit
        // account number reports only the name. The length checks reject 9 or fewer characters, so
        // "123456789" shows a toast while "1234567890" passes.
        if (nameString.isEmpty()) {
            edt_HolderName.setError("Please Enter Name");
        } else if (acNumberString.isEmpty()) {
            edt_AccountNumber.setError("Please Enter Account Number");
        } else if (acNumberString.length() <= 9) {
            Toast.makeText(getContext(), "Enter Valid Account Number", Toast.LENGTH_SHORT).show();
        } else if (conAccNumberString.isEmpty()) {
            edt_ConfirmAccountNumber.setError("Please Enter Confirm Account Number");
        } else if (conAccNumberString.length() <= 9) {
            Toast.makeText(getContext(), "Enter Valid Confirm Account Number", Toast.LENGTH_SHORT).show();
        } else if (ifscString.isEmpty()) {
            edt_IFSCCode.setError("Please Enter IFSC Code");
        } else if (bankNameString.isEmpty()) {
            edt_BankName.setError("Please Enter Bank Name");
        } else if (brachNameString.isEmpty()) {
            edt_BranchAddress.setError("Please Enter Branch Name");
        } else if (!acNumberString.equalsIgnoreCase(conAccNumberString)) {
            Toast.makeText(getContext(), "Account Num And Confirm Account Num Can't Match", Toast.LENGTH_SHORT).show();
        }
        else {
            // Reached only when every check has passed; updateBankDetails then reads the same
            // fields again.
            updateBankDetails();
        }
    }
}
