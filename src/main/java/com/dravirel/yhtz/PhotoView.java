/*
 * Gets an image for the engine from the camera or the gallery, crops it with the system crop
 * action and saves it as a PNG. The launching intent supplies type, imageName, imagePath and
 * optional imageWidth/imageHeight. onCreate starts the capture or pick, and onActivityResult hands
 * each result on to startPhotoZoom and then to SaveBitmap. Results go to EngineCallback as
 * PhonePhoto/ImageBack: the saved file path on success, and an empty string on cancellation or
 * failure.
 */
package com.dravirel.yhtz;

import Common.EngineCallback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PhotoView extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		String type = getIntent().getStringExtra("type");		
		// The output file is FILE_PATH/FILE_NAME, used by SaveBitmap and in the success callback.
		FILE_NAME = getIntent().getStringExtra("imageName");
		FILE_PATH = getIntent().getStringExtra("imagePath");
		String imageW = getIntent().getStringExtra("imageWidth");
		String imageH = getIntent().getStringExtra("imageHeight");
		
		// Both values must be non-empty to replace the 300x300 default; a non-numeric value makes
		// parseInt throw NumberFormatException.
		if(imageW != null && !imageW.equals("") && imageH != null && !imageH.equals("")){
			IMAGE_WIDTH = Integer.parseInt(imageW); 
			IMAGE_HEIGHT = Integer.parseInt(imageH);
		}
		
		// Any type other than takePhoto opens the gallery picker.
		if (type.equals("takePhoto")) {
			Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes its photo to temp.jpg in external storage, and onActivityResult
			// opens that same file for cropping.
			takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"temp.jpg")));
			startActivityForResult(takeIntent, PHOTOHRAPH);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
			startActivityForResult(intent, PHOTOZOOM);
		}
	}

	public String FILE_NAME = "";
	public String FILE_PATH = "";

	// flag
	public static final int NONE = 0;
	public static final int PHOTOHRAPH = 1;// 拍照
	public static final int PHOTOZOOM = 2; // 缩放
	public static final int PHOTORESOULT = 3;// 结果
	public static final String IMAGE_UNSPECIFIED = "image/*";
	/**
	 * Passed as the crop intent's outputX and outputY.
	 */
	public int IMAGE_WIDTH = 300;
	public int IMAGE_HEIGHT = 300;
	/**
	 * Set by startPhotoZoom to the crop output file and read back when the PHOTORESOULT result
	 * arrives.
	 */
	public Uri uritempFile;
	
	//save image
	public void SaveBitmap(Bitmap mBitmap) throws IOException{
		FileOutputStream out = null;
        try {
        	// Missing directories of FILE_PATH are created before the output is opened. A failure
        	// to open is rethrown, so onActivityResult reports an empty path.
        	File imageFP = new File(FILE_PATH);
        	if(!imageFP.exists()){
        		imageFP.mkdirs();
        	}
            out = new FileOutputStream(FILE_PATH+ "/" + FILE_NAME);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }
        // The quality value of 100 has no effect for PNG, which is lossless.
        mBitmap.compress(Bitmap.CompressFormat.PNG,  100, out);
        try {
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	 
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 Log.i("PhoneView","requestCode:"+ requestCode+" resultCode:" + resultCode +" data"+data);
		 
		 // A taken photo goes to cropping before the null check, because a capture written to
		 // EXTRA_OUTPUT can come back with no Intent data.
		 if (requestCode == PHOTOHRAPH && resultCode != NONE) {
			//设置文件保存路径这里放在跟目录下
	        File picture = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
	        // Execution continues below. With non-null data, requestCode PHOTOHRAPH matches no
	        // later branch and only reaches super.
	        startPhotoZoom(Uri.fromFile(picture));
		 }
	        

	    // NONE is 0, the same value as RESULT_CANCELED. A cancelled capture, or a cancelled or
	    // empty pick or crop, closes the activity and reports an empty path.
	    if (data == null || resultCode == NONE)  {
	    	// Reached when data is null or the result was cancelled. The only case that goes on is
	    	// a successful capture with null data, which was already sent to cropping above.
	    	if(requestCode != PHOTOHRAPH || resultCode == NONE){
	    		finish();
	    		EngineCallback.Do("PhonePhoto", "ImageBack", "");
            	return;
	    	}
	    }

	    // A picked image's content URI goes to the crop step, whose result comes back with
	    // PHOTORESOULT.
	    if (requestCode == PHOTOZOOM) {
	    	startPhotoZoom(data.getData());
	    }
	    if (requestCode == PHOTORESOULT) {
	        // The cropped image is read from the file named in uritempFile, not from data.
	        if (uritempFile != null) {
	            try {
	            	InputStream inputStream = getContentResolver().openInputStream(uritempFile);
	            	Bitmap mBitmap = BitmapFactory.decodeStream(inputStream);
	            	inputStream.close();
	            	// decodeStream returns null for content it cannot decode; throwing here sends
	            	// that case to the empty-path report below.
	            	if (mBitmap == null) {
	            		throw new IOException("not an image: " + uritempFile);
	            	}
	            	SaveBitmap(mBitmap);

	            	// Example: imagePath "dir" and imageName "a.png" report "dir/a.png".
	            	EngineCallback.Do("PhonePhoto", "ImageBack", FILE_PATH + "/" + FILE_NAME);
	        		finish(); 
			 	} catch (IOException e) {
			 		e.printStackTrace();
			 		finish();
			 		EngineCallback.Do("PhonePhoto", "ImageBack", "");
			 	} 
	        }
	    }
	    // Every path reaches the base class except the early return for cancellations.
	    super.onActivityResult(requestCode, resultCode, data);
	}
	 
	/**
	 * Asks the system crop activity for a 1:1 crop scaled to IMAGE_WIDTH by IMAGE_HEIGHT, written
	 * as PNG to stemp.jpg in external storage. The result returns to onActivityResult with
	 * PHOTORESOULT.
	 */
	public void startPhotoZoom(Uri uri) {
	    Intent intent = new Intent("com.android.camera.action.CROP");
	    intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
	    // 设置裁剪
	    intent.putExtra("crop", "true");
	 
	    intent.putExtra("aspectX", 1);
	    intent.putExtra("aspectY", 1);
	    // outputX outputY 是裁剪图片宽高
	    intent.putExtra("outputX", IMAGE_WIDTH);
	    intent.putExtra("outputY", IMAGE_HEIGHT);
	    uritempFile = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"stemp.jpg"));
	    intent.putExtra("output", uritempFile);
	    intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
	    startActivityForResult(intent, PHOTORESOULT);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first press counts, not key repeats. Nothing is saved yet, so an empty path is
	    // reported before the default handling closes the activity.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {	   	
	    	EngineCallback.Do("PhonePhoto", "ImageBack", "");	 
	    }
	 
	    return super.onKeyDown(keyCode, event);
	}
}
