/*
 * Holds the views of one contact row so they can be filled without being looked up again. There is
 * no constructor logic, so every field is null until it is assigned.
 */
package com.dorrobex.uilistbook;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrobex.uilistbook.expandableButton.AllAngleExpandableButton;
import com.dorrobex.uilistbook.view.RoundedImageView;

public class ViewHolder {


    public TextView name;

    public TextView message;

    public AllAngleExpandableButton rightImageView;

    public RoundedImageView leftImageView;


    public TextView post;

    public TextView tag;



    public View v_divider;



    public RelativeLayout relayout_message;

    public RelativeLayout layout_tag;


    public TextView index;

    public TextView group;

    public TextView date;


}
