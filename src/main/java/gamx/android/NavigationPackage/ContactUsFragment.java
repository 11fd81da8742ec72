/*
 * Shows two contact numbers read from shared preferences and makes each row tappable. onCreateView
 * inflates the layout and calls init, which binds the views and then runs dial and chat. Each of
 * those reads its number, puts it in a text view and attaches a click listener. The phone row
 * opens the dialer, and the other row opens a WhatsApp chat link.
 */
package gamx.android.NavigationPackage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import gamx.android.Activity.HomePageActivity;
import gamx.android.R;

public class ContactUsFragment extends Fragment {
    public View view;
    public String mobileNum;
    public String chatWhatsappNumber;
    public TextView txtMobileNumber, txtWhatsappNumber;
    public LinearLayout layoutWhatsappNumber, layoutMobileNumber;
    public LinearLayout layout;

    public ContactUsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        init();
        return view;
    }

    public final void init() {
        HomePageActivity.isHomeFragment=false;
        txtWhatsappNumber = view.findViewById(R.id.adminPhoneWhatsappNumberText);
        layoutWhatsappNumber = view.findViewById(R.id.adminWhatsappLayout);
        layoutMobileNumber = view.findViewById(R.id.adminPhoneNumberLayout);
        txtMobileNumber = view.findViewById(R.id.adminPhoneNumberText);
        layout = view.findViewById(R.id.layout);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        dial();
        chat();
    }

    public void dial() {
        // The number and its tel: URI are fixed here. A later change to the stored value shows
        // only after the view is recreated.
        mobileNum = getActivity().getSharedPreferences("AppData", Context.MODE_PRIVATE).getString("mobileNumber","");
        txtMobileNumber.setText(mobileNum);
        final String telUrl = "tel:" + mobileNum;
        layoutMobileNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                Intent dial = new Intent(Intent.ACTION_DIAL);
                dial.setData(Uri.parse(telUrl));
                startActivity(dial);

            }
        });
    }


    public void chat() {
        // Reads a different preferences file and key than dial. Both names, spelling included,
        // must match where the value is stored.
        chatWhatsappNumber = getActivity().getSharedPreferences("AppData1", Context.MODE_PRIVATE).getString("whatesappNumber","");
        txtWhatsappNumber.setText(chatWhatsappNumber);
        layoutWhatsappNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);

                    // The stored number is appended after a fixed +91 prefix, so it must be held
                    // without that prefix or the prefix is doubled.
                    String url = "http://api.whatsapp.com/send?phone=+91" + chatWhatsappNumber;
                    sendIntent.setData(Uri.parse(url));

                    startActivity(sendIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "it may be dont have whatsapp application", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
