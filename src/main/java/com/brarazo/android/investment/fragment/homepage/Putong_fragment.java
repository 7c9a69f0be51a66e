package com.brarazo.android.investment.fragment.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.brarazo.android.investment.R;
import com.brarazo.android.investment.fragment.BaseFragment;

public class Putong_fragment extends BaseFragment {

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.putong_fragment,null);
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void initViews(View view ,Bundle savedInstanceState){

    }
}
