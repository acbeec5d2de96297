/*
 * Stand-in for the publisher's billing service (not rebuilt here), as the pay plugin that the SDK
 * params name: it logs each order it gets under the tag "BillingPay" and answers that the order
 * is unpaid.
 */
package com.melredor.stub;

import android.app.Activity;
import android.util.Log;

import com.melredor.sdk.MLPay;
import com.melredor.sdk.MLPayParams;
import com.melredor.sdk.MLPayResult;
import com.melredor.sdk.MLSDK;

public class BillingPay implements MLPay {
	@Override
	public void pay(Activity activity, MLPayParams params) {
		Log.i("BillingPay", "order " + params.getExtension() + " product " + params.getProductId()
				+ " price " + params.getPrice() + " " + params.getCurrency());
		MLSDK.getInstance().onPayResult(new MLPayResult(MLPayResult.PAY_UNPAID, params.getExtension()));
	}
}
