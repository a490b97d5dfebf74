/*
 * A form for creating a network entry (a name and details) or, in edit mode, updating one.
 * onCreateView fills the fields and relabels the button "Update Network" when the arguments carry
 * EditNetwork, and it hands this fragment to the editor-action and click listeners.
 * onClickCreateNetworkPage checks both fields, opens NetworkDatabase, then inserts or updates
 * depending on the button label and shows a toast for the result string. An empty result leads to
 * starting NetworkAssistantTool, "Error" means the operation failed, and any other string is
 * reported as an existing network.
 */
package com.ws.configmanagement_netassistant;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

public class CreateNetwork extends SherlockFragment
{
    Button submitButton;
    EditText networkNameField;
    EditText networkDetailsField;
    View rootView;
    NetworkDatabase database;
    SharedPreferences UserPreferences;
    /**
     * 0 is the value of Context.MODE_PRIVATE, so the preferences are private to the app.
     */
    int PRIVATE_MODE = 0;

    public void onClickCreateNetworkPage()
    {
        String errormsgString = "";
        String alertMessage = "Network Successfully Created";
        String errorMessage = "Network has error in insert operation";

        try
        {
            // Looks up the views when they aren't set yet; onCreateView normally sets them first.
            if (this.networkNameField == null)
            {
                this.networkNameField = ((EditText)this.rootView.findViewById(R.id.editTextCreateNetwork));
                this.networkDetailsField = ((EditText)this.rootView.findViewById(R.id.editTextCreateNetworkDetails));
                this.submitButton = ((Button)this.rootView.findViewById(R.id.btn_createnetworkpage));
            }
            String networkNameString = this.networkNameField.getText().toString();
            String networkDetailsString = this.networkDetailsField.getText().toString();


            // Both fields must contain text; &= keeps the result false once either one fails.
            boolean textFieldsValid = ValidationUtils.hasText(this.networkNameField);
            textFieldsValid &= ValidationUtils.hasText(this.networkDetailsField);

            if (textFieldsValid)
            {
                this.database = new NetworkDatabase(getActivity());
                this.database = this.database.open();
                PRIVATE_MODE = 0;
                this.UserPreferences = getActivity().getSharedPreferences("UserInfo", PRIVATE_MODE);
                // Writes only when LoginUser isn't the literal "null null"; a missing key reads as
                // "" and passes. If the check fails, no toast is shown and the database is just
                // closed.
                if ((!this.UserPreferences.equals(null)) && (!this.UserPreferences.getString("LoginUser", "").equals("null null")))
                {
                    String strUpdate = this.submitButton.getText().toString();
                    // The mode comes from the button label set in onCreateView, not from the
                    // arguments.
                    if (strUpdate.equals("Update Network"))
                    {
                        Bundle args = getArguments();
                        // An update needs both NetworkID and the old NetworkName in the arguments,
                        // or toString() on a null value throws and the catch shows errorMessage.
                        errormsgString = this.database.updateNetwork(networkNameString, networkDetailsString, args.getString("NetworkID").toString(), args.getString("NetworkName").toString());
                        alertMessage = "Network Successfully Updated";
                        errorMessage = "Network has error in update operation";
                    }
                    else
                        {
                        errormsgString = this.database.insertNetwork(networkNameString, networkDetailsString);
                    }
                    if (errormsgString == "")
                    {
                        Toast.makeText(getActivity(), alertMessage, Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(getActivity(), NetworkAssistantTool.class);
                    startActivity(intent);
                    }
                    else if (errormsgString != "Error")
                    {
                        Toast.makeText(getActivity(), "Network exsits", Toast.LENGTH_LONG).show();
                    }
                    else
                        {
                        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                    }
                }
                this.database.close();
            }
            else
            {

                Toast.makeText(getActivity(), "Field Vacancy", Toast.LENGTH_LONG).show();
            }
            return;

        }
        catch (Exception e)
        {
            // Shows whichever message was last assigned; an exception thrown after the update
            // branch set its messages shows the update error rather than the insert one.
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.rootView = inflater.inflate(R.layout.createnetwork, container, false);

        getActivity().setTitle("Create Network - Bluefin Apps");
        this.submitButton = ((Button)rootView.findViewById(R.id.btn_createnetworkpage));

        this.networkNameField = ((EditText)this.rootView.findViewById(R.id.editTextCreateNetwork));
        this.networkDetailsField = ((EditText)this.rootView.findViewById(R.id.editTextCreateNetworkDetails));

        Bundle args = getArguments();
        // Arguments are optional; with EditNetwork present, NetworkName and NetworkDetails must
        // also be present, or toString() throws.
        if ((args != null) && (args.getString("EditNetwork") != null))
        {
            getActivity().setTitle("Edit Network - Bluefin Apps");
            this.submitButton.setText("Update Network");
            this.networkNameField.setText(args.getString("NetworkName").toString());
            this.networkDetailsField.setText(args.getString("NetworkDetails").toString());
        }
        this.networkDetailsField.setOnEditorActionListener(new CreateNetworkEditorActionListener(this));
        this.submitButton.setOnClickListener(new CreateNetworkClickListener(this));

        return this.rootView;
    }
}
