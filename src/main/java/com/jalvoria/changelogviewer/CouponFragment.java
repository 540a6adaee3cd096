package com.jalvoria.changelogviewer;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.coupon.api.CouponService;

/**
 * Lets the user enter a coupon code and redeem it. Added to a support activity (CouponActivity)
 * or wrapped by CouponHelperFragment, which hands over its activity and list view; so the activity
 * and the view are kept here rather than read from the fragment. An accepted code finishes the
 * host through CouponResultListener; each refused one is added to the list.
 */
public class CouponFragment extends Fragment implements View.OnClickListener {
	private Activity activity;
	private View view;
	private ListView listView;
	private EditText codeInput;
	private ArrayAdapter<String> answers;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		attachActivity(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		attachActivity(null);
	}

	void attachActivity(Activity activity) {
		this.activity = activity;
	}

	void setListView(ListView listView) {
		this.listView = listView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.coupon_layout, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (listView == null) {
			listView = (ListView) view.findViewById(android.R.id.list);
		}
		codeInput = (EditText) view.findViewById(R.id.editTextCoupon);
		view.findViewById(R.id.buttonRedeem).setOnClickListener(this);
		answers = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
		listView.setAdapter(answers);
	}

	@Override
	public void onClick(View v) {
		String code = codeInput.getText().toString();
		if (CouponService.redeem(code)) {
			((CouponResultListener) activity).finishWithResult();
		} else {
			answers.add(activity.getString(R.string.coupon_refused, code));
		}
	}
}
