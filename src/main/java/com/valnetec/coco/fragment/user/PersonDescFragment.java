/*
 * Shows a small page with a title and a left area and left button, both made visible and given
 * listeners constructed with this fragment. On creation it reads a contact id from the arguments
 * and looks that contact up through ContactService.
 */
package com.valnetec.coco.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;

import unnamed.BackClickListener5;
import unnamed.FinishClickListener2;
import unnamed.ContactService;
import unnamed.ServiceLocator2;
import unnamed.ContactInfo;

public class PersonDescFragment extends BaseFragment {

    /**
     * Argument key read in onCreate; its value is the int contact id.
     */
    public static final String KEY_CONTACT_ID = "com.valnetec.coco.fragment.user.PersonDescFragment.CONTACT_ID";

    private View contentView;
    private TextView titleView;
    private View sectionView;
    private Button actionButton;

    private ContactInfo contact;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 when the key is missing, and getArguments must not be null.
        int contactId = this.getArguments().getInt(KEY_CONTACT_ID);
        ContactService contactService = ServiceLocator2.get(ContactService.class);
        this.contact = contactService.getContact(contactId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentView has to be assigned before initViews, because every lookup there goes through
        // it.
        this.contentView = inflater.inflate(2130903613, container, false);
        initViews();
        return contentView;
    }

    /**
     * Public, so it can be called from outside, but only after onCreateView has set contentView.
     */
    public void initViews() {
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        titleView.setText(2131035171);
        sectionView = contentView.findViewById(R.id.rl_left);
        sectionView.setVisibility(View.VISIBLE);
        sectionView.setOnClickListener(new BackClickListener5(this));
        actionButton = (Button) contentView.findViewById(R.id.btn_left);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(2131034813);
        actionButton.setOnClickListener(new FinishClickListener2(this));
    }
}
