/*
 * Acts as the game's platform layer for a login and payment SDK. Init stores the activity, calls
 * the base Init, then runs SDKInit through the same dispatcher that engine requests use; SDKInit
 * registers the listener and starts the SDK. Login results, logouts and account switches reach the
 * engine on the UI thread as LoginRequest or LoginOut. sdk_channel is written at login and read at
 * logout. Most SDK calls are posted with runOnMainThread, and payments wait for ParseXml.getPlat
 * to supply a platform name that is appended to the order number.
 */
package com.dravirel.yhtz;

import Common.EngineActivity;
import Common.EngineCallback;
import Common.PlatformBase;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.melredor.MelreDorPay;
import com.melredor.MelreDorSDK;
import com.melredor.MelreDorUser;
import com.melredor.sdk.IScreenCapturerCallBack;
import com.melredor.sdk.MelreDorListener;
import com.melredor.sdk.MLInitResult;
import com.melredor.sdk.MLPayParams;
import com.melredor.sdk.MLPayResult;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.MLUserExtraData;
import com.melredor.sdk.plugin.MLAnalytics;
import com.melredor.sdk.verify.MelreDorToken;
import com.sygame.permission.api.SYAUTH;
import com.sygame.permission.listener.authListener;
import com.sygame.permission.runtime.PermissionRequest;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connects engine calls to the MelreDor SDK. Lifecycle events are forwarded, requests arrive by name
 * in callMethodCallback, and results return through EngineCallback.Do("SDKPlatform", ...).
 */
public class SDKDelegate extends PlatformBase {
	@Override
    public void onActivityResult(int requestCode, int responseCode, Intent data)
    {
        // The SDK receives each event before PlatformBase does; each forwarding override below
        // keeps this order.
        MelreDorSDK.getInstance().onActivityResult(requestCode, responseCode, data);
        super.onActivityResult(requestCode, responseCode, data);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        MelreDorSDK.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }
    
    @Override
    public void onRestart()
    {
        MelreDorSDK.getInstance().onRestart();
        super.onRestart();
        Log.i(TAG, "onRestart~");
    }
    
    @Override
    public void onResume()
    {
        MelreDorSDK.getInstance().onResume();
        super.onResume();
        Log.i(TAG, "onResume~");
    }
    
    @Override
    public void onPause()
    {
        MelreDorSDK.getInstance().onPause();
        super.onPause();
        Log.i(TAG, "onPause~");
    }
    
    @Override
    public void onStart()
    {
        MelreDorSDK.getInstance().onStart();
        super.onStart();
        Log.i(TAG, "onStart~");
    }
    
    @Override
    public void onStop()
    {
        MelreDorSDK.getInstance().onStop();
        super.onStop();
        Log.i(TAG, "onStop~");
    }
    
    @Override
    public void onDestroy()
    {
        MelreDorSDK.getInstance().onDestroy();
        super.onDestroy();
        Log.i(TAG, "onDestroy~");
    }
    
    @Override
    public void onNewIntent(Intent intent)
    {
        MelreDorSDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        MelreDorSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Focus changes are passed neither to the SDK nor to the base class.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * The typed call entry points do nothing and return false, 0 or "".
     */
    @Override
    public Boolean CallBoolFunc(String methon_name, String param_data) {
        return false;
    }

    @Override
    public int CallIntFunc(String methon_name, String param_data) {
        return 0;
    }

    @Override
    public String CallStringFunc(String methon_name, String param_data) {
        return "";
    }

	private static final String TAG = "SDKDelegate";

	/**
	 * Channel id from the last successful login. It stays 0 until then and decides the LoginOut
	 * payload in onLogout.
	 */
	private int sdk_channel = 0;

	/**
	 * mActivity is set before super.Init and before SDKInit, which uses it for init and for the
	 * listener's UI-thread posts.
	 */
	public void Init(EngineActivity activity) {
		Log.i(TAG, "SDKDelegate Init");

		mActivity = activity;

		super.Init(mActivity);

		callMethodCallback("SDKInit", "");
	}
	
	/**
	 * The listener is registered before init and onCreate are called on the SDK, then the activity
	 * is locked to landscape.
	 */
	public void SDKInit(){
		MelreDorSDK.getInstance().setSDKListener(new MelreDorListener() {

            @Override
            public void onInitResult(MLInitResult result) {



            }

            @Override
            public void onAuthResult(final MelreDorToken result) {

                // The engine call and the failure Toast are both posted to the UI thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result.isSuc()) {

							JSONObject jData = new JSONObject();
							try {

								// Stored for onLogout, which checks its trailing digits.
								sdk_channel = MLSDK.getInstance().getCurrChannel();
								jData.put("uid",result.getUserID());
								jData.put("token",result.getToken());
								jData.put("sdk_channel",sdk_channel);

								// paramstr is a string copy of the object built so far, so the
								// engine gets uid, token and sdk_channel both as fields and
								// serialized inside paramstr.
								jData.put("paramstr", jData.toString());

								EngineCallback.Do("SDKPlatform", "LoginRequest", jData.toString());
							} catch (Exception e) {e.printStackTrace();}


                        } else {
                            Toast.makeText(mActivity,"获取用户信息失败，请重新登陆",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onPayResult(MLPayResult result) {



            }

            @Override
            public void onResult(final int code, final String message) {

                MelreDorSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "onResult:" + message);
                        // Codes 1, 2 and 5 are ignored, 8 also logs out the analytics plugin, and
                        // any other code is only logged.
                        switch (code) {
                            case 1:
                            case 2:
                            case 5:
                                break;
                            case 8:
								MLAnalytics.getInstance().logout();
                                break;
                            default:
                                Log.d(TAG, "message:"+message);
                                break;
                        }
                    }
                });
            }

            @Override
            public void onLogout() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
						String channel = sdk_channel + "";

						// The channel is compared as decimal text. Example: 93 and 1093 both end
						// in "93" and send {"noLogin":1}, while any other channel, including 0
						// before login, sends {}.
						if(channel.endsWith("93")){
							JSONObject jData = new JSONObject();
							try {

								jData.put("noLogin", 1);

								EngineCallback.Do("SDKPlatform", "LoginOut", jData.toString());
							} catch (Exception e) {e.printStackTrace();}
						}else{
							EngineCallback.Do("SDKPlatform", "LoginOut", "{}");
						}
                    }
                });
            }

            // Both switch-account forms report LoginOut: this one adds noLogin 1, the no-argument
            // form sends {}.
            @Override
            public void onSwitchAccount(Map stringObjectMap) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
						JSONObject jData = new JSONObject();
						try {

							jData.put("noLogin", 1);

							EngineCallback.Do("SDKPlatform", "LoginOut", jData.toString());
						} catch (Exception e) {e.printStackTrace();}
                    }
                });

            }

            @Override
            public void onSwitchAccount() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

						EngineCallback.Do("SDKPlatform", "LoginOut", "{}");
                    }
                });
            }

            @Override
            public void onLoginResult(Map map) {


            }


            @Override
            public void onScreenCapturer(IScreenCapturerCallBack iScreenCapturerCallBack) {

            }

            @Override
            public void onCustomData(String data) {

            }

            // Returning null gives the SDK no bitmap.
            @Override
            public Bitmap onBitmap() {
                return null;
            }

        });
		MelreDorSDK.getInstance().init(mActivity);
		MelreDorSDK.getInstance().onCreate();
		this.mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}
	
	/**
	 * Payment starts only after the platform name is known. getPlat may call back on its worker
	 * thread, so the SDK call is posted to the main thread. Failures are only logged, and the
	 * engine gets no reply.
	 */
	public void SDKPay(final String methon_param) throws Exception{
		ParseXml.getPlat(mActivity, new httpListener() {
			@Override
			public void success(String plat0) {
				
				String plat = plat0;
				if(plat.equals("")){
					// An empty name from the downloaded file falls back to this fixed value.
					plat = "bf_ml";
				}
				
				Log.i(TAG, "plat="+plat);
				
				try {
					
					// A missing or mistyped key throws JSONException, which is logged, and no
					// payment starts.
					JSONObject po = new JSONObject(methon_param);
					final int balance = po.getInt("balance");
					// Example: order_num "A100" with plat "xy" becomes "A100-xy", sent as the
					// extension.
					final String order_num = po.getString("order_num")+"-"+plat;
					final int pay_money = po.getInt("pay_money");
					final String product_id = po.getString("product_id");
					final String product_name = po.getString("product_name");
					final String role_id = po.getString("role_id");
					final int role_level = po.getInt("role_level");
					final String role_name = po.getString("role_name");
					final String real_server = po.getString("real_server");
					final String server_name = po.getString("server_name");
					final String vip = po.getString("vip");
					
							
					MelreDorSDK.getInstance().runOnMainThread(new Runnable() {
		                @Override
		                public void run() {
		                    MLPayParams mlPayParams = new MLPayParams();

		                    mlPayParams.setBuyNum(1);
		                    mlPayParams.setCurrency("CNY");
		                    mlPayParams.setCoinNum(balance);
		                    mlPayParams.setExtension(order_num);
		                    // The price passed is ten times pay_money; for example 6 becomes 60.
		                    mlPayParams.setPrice(pay_money*10);
		                    mlPayParams.setProductId(product_id);
		                    mlPayParams.setProductName(product_name);
		                    mlPayParams.setProductDesc(product_name);
		                    mlPayParams.setRoleId(role_id);
		                    mlPayParams.setRoleLevel(role_level);
		                    mlPayParams.setRoleName(role_name);
		                    mlPayParams.setServerId(real_server);
		                    mlPayParams.setServerName(server_name);
		                    mlPayParams.setVip(vip);
		                    MelreDorPay.getInstance().pay(mActivity,mlPayParams);
		                }
		            });
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}

			@Override
			public void fail(String err) {
				Log.i(TAG, "error="+err);
			}

		});
	}

    /**
     * Sends "1" when the audio permission is granted and "0" when it is rejected.
     */
    private void record_permission_callback(String status){
		EngineCallback.Do("SDKPlatform", "RequestAudioPermission", status);
	}
		
	/**
	 * Unknown names do nothing. Exceptions thrown directly in any branch, including SDKPay, are
	 * caught and logged below; those raised inside posted runnables are handled there.
	 */
	public void callMethodCallback(String methon_name, final String param_data) {

		try{
			if (methon_name.equals("SDKInit")) {
				Log.i(TAG, "SDKInit Start...");
				SDKInit();
			}else if (methon_name.equals("LoginRequest")) {
				Log.i(TAG, "LoginRequest Start...");
				MelreDorSDK.getInstance().runOnMainThread(new Runnable(){
					@Override
					public void run(){
					MelreDorUser.getInstance().login();
					}
				});
			} else if (methon_name.equals("SubmitExtendData")) {
				Log.i(TAG, "SubmitExtendData Start...");
				MelreDorSDK.getInstance().runOnMainThread(new Runnable() {
					@Override
					public void run() {
						try{
							JSONObject jData = new JSONObject(param_data);

							final String type = jData.getString("type");

							String eventName = "";
							// Type 101, like any type not listed, maps to no event, so nothing is
							// submitted.
							if(type.equals("101")){

							}else if(type.equals("102")){
								eventName = "createRole";
							}else if(type.equals("103")){
								eventName = "enterGame";
							}else if(type.equals("104")){
								eventName = "upgrade";
							}else if(type.equals("105")){
								eventName = "exitGame";
							}else if(type.equals("108")){
								eventName = "kf";
							}

							if(!eventName.equals("")){
								final String real_server = jData.getString("real_server");
								final String server_name = jData.getString("server_name");
								final String role_id = jData.getString("role_id");
								final String role_name = jData.getString("role_name");
								// reg_time is multiplied by 1000 before being sent as roleCTime;
								// for example 1600 becomes "1600000".
								final long reg_time = jData.getLong("reg_time") * 1000;
								final String role_level = jData.getString("role_level");
								final int balance = jData.getInt("balance");
								final String vip = jData.getString("vip");
								final String recharge_money = jData.getString("recharge_money");

								
								MLUserExtraData extraData = new MLUserExtraData();
								extraData.setParam("eventName", eventName);
								extraData.setParam("roleId", role_id);
								extraData.setParam("roleName", role_name);
								extraData.setParam("serverId", real_server);
								extraData.setParam("serverName", server_name);
								extraData.setParam("roleCTime", reg_time+"");
								extraData.setParam("roleLevel", role_level);
								extraData.setParam("vipLevel", vip);
								extraData.setParam("recharge", recharge_money);

								// The data is sent only when the SDK reports support for
								// submitExtraData.
								if (MelreDorUser.getInstance().isSupport("submitExtraData")) {
									MelreDorUser.getInstance().submitExtraData(extraData);
								}

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} else if (methon_name.equals("PayRequest")) {
				Log.i(TAG, "PayRequest Start...");
				SDKPay(param_data);
			} else if (methon_name.equals("SDKExit")) {
				Log.i(TAG, "SDKExit Start...");
				// The SDK's own exit is used when supported; otherwise a local confirmation dialog
				// is shown.
				if (MelreDorUser.getInstance().isSupport("exit")) {
					MelreDorSDK.getInstance().runOnMainThread(new Runnable(){
						@Override
						public void run(){
							MelreDorUser.getInstance().exit();
						}
					});
				} else {
					// 如果不支持渠道退出，直接使⽤用游戏退出框
					AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
					dialog.setTitle("退出确认");
					dialog.setMessage("您确定要退出游戏吗？");
					dialog.setCancelable(true);
					// The positive button is labelled cancel and only dismisses the dialog. The
					// neutral button confirms, finishing the activity and then ending the whole
					// process with System.exit(0).
					dialog.setPositiveButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
													
								}
							});
					dialog.setNeutralButton("确定",
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							mActivity.finish();
							System.exit(0);
						}
					});
					AlertDialog b = dialog.create();
					b.show();
				}
			} else if (methon_name.equals("LoginOut")) {
				Log.i(TAG, "LoginOut Start...");
				MelreDorSDK.getInstance().runOnMainThread(new Runnable(){
					@Override
					public void run(){
					MelreDorUser.getInstance().logout();
					}
				});
			} else if (methon_name.equals("DoShare")) {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Malformed JSON or a sharing error is swallowed, and no reply goes to the
						// engine.
						try {						
							JSONObject jData = new JSONObject(param_data);
							String path = jData.getString("path");

							Log.i(TAG, "DoShare Start! " + path);

							showShare(path);
						} catch (Exception e) {

						}
					}
				});			
			} else if (methon_name.equals("VPlusNotify")) {
				Log.i(TAG, "VPlusNotify Start...");
				MelreDorSDK.getInstance().runOnMainThread(new Runnable(){
					@Override
					public void run(){
					MelreDorUser.getInstance().customExtraData("V+");
					}
				});
			} else if (methon_name.equals("VPlusBbsNotify")) {
				Log.i(TAG, "VPlusBbsNotify Start...");
				MelreDorSDK.getInstance().runOnMainThread(new Runnable(){
					@Override
					public void run(){
						MelreDorUser.getInstance().customExtraData("bbs");
					}
				});
			} else if (methon_name.equals("OppoNotify")) {
				Log.i(TAG, "OppoNotify Start...");
				// OppoNotify is the only notify request here that checks isSupport first; the V+
				// and bbs requests call customExtraData unconditionally.
				if (MelreDorUser.getInstance().isSupport("customExtraData")) {
					MelreDorSDK.getInstance().runOnMainThread(new Runnable(){
						@Override
						public void run(){
						MelreDorUser.getInstance().customExtraData("oppo_gamecenter");
						}
					});
				}
			} else if (methon_name.equals("RequestAudioPermission")) {
				Log.i(TAG, "RequestAudioPermission ...");
				
				this.mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {

						try {
							// The result returns later through record_permission_callback, once
							// per outcome.
							SYAUTH.requestPermissionOnce(mActivity, new authListener() {
								@Override
								public void success() {
									record_permission_callback("1");
								}

								@Override
								public void reject(PermissionRequest failurePermissionRequest) {
									record_permission_callback("0");
								}
							}, "android.permission.RECORD_AUDIO");
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

			}
		}catch (Exception e) {
			e.printStackTrace();
		}

	}	
	
	/**
	 * Offers the image at path to the system share sheet, through the app's FileProvider.
	 */
	private void showShare(final String path) {
		// The authority is the package name plus ".fileprovider", and it has to match a
		// FileProvider declared for the app or getUriForFile throws. The read grant lets the
		// chosen app open the URI.
		Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", new File(path));
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		mActivity.startActivity(Intent.createChooser(intent, "分享"));
	}
}
