/*
 * Shows a four-column grid of topic labels, an ad slot and a camera icon. Tapping any grid item or
 * the icon takes a photo with the TakePhoto library and compresses it. On success,
 * SearchResultActivity opens with the image path. The TakePhoto instance is created lazily behind
 * an invocation handler, so capture calls first pass through invoke() for a permission check. When
 * the check has to wait, the call's parameters are kept in invokeParam and resumed in
 * onRequestPermissionsResult. Camera results come back through onActivityResult to the same
 * instance, which reports through takeSuccess, takeFail or takeCancel.
 */
package com.dorviren.yingyu.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorviren.yingyu.R;
import com.dorviren.yingyu.ad.helper.InformationFlowHelper;
import com.dorviren.yingyu.ad.util.Tool;
import com.dorviren.yingyu.ui.activity.SearchResultActivity;
import com.dorviren.yingyu.ui.adapter.SortAdapter;
import com.dorviren.yingyu.ui.base.BaseFragment;
import com.dorviren.yingyu.ui.util.FileConstant;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

/**
 * 作文
 */

public class SearchFragment extends BaseFragment implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Null until getTakePhoto creates it; takePhoto() reads this field directly, so getTakePhoto
     * must be called first.
     */
    private TakePhoto takePhoto;
    /**
     * Set only when the permission check answers WAIT, and read back once the permission result
     * arrives.
     */
    private InvokeParam invokeParam;


    @BindView(R.id.fl_ad)
    FrameLayout mAdLayout;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    /**
     * Labels for the grid; the click handler ignores which one was tapped.
     */
    private String[] mSorts = {"定义域", "勾股定理", "三角函数", "立体几何", "祈使句", "感叹句", "定语从句", "文言文"};


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initRV();
    }

    private void initRV() {
        // With 4 columns the eight labels fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mRecycleView.setLayoutManager(layoutManager);
        SortAdapter sortAdapter = new SortAdapter(getContext(), mSorts);
        mRecycleView.setAdapter(sortAdapter);
        sortAdapter.setOnLockListener(new SortAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                takePhoto();
            }
        });

    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The screen width is converted with Tool.px2dip, and that result, not the raw pixel
        // width, is passed to the ad helper.
        int widthPixels = Tool.getScreenWidth(getContext());
        int screenWidth = Tool.px2dip(getContext(), widthPixels);
        InformationFlowHelper.create(getContext()).showInfoAd(mAdLayout,screenWidth, 0, getActivity());

    }


    @Override
    protected int getContentId() {
        return R.layout.fragment_search;
    }


    @OnClick(R.id.iv_camera)
    public void onViewClicked() {
        takePhoto();
    }


    private void takePhoto() {
        try {
            // The current time in milliseconds names the file, giving each capture its own path of
            // the form …/composition/<millis>.jpg under the "data" cache directory.
            File file = new File(FileConstant.getCacheDir("data").getAbsolutePath(), "/composition/" + System.currentTimeMillis() + ".jpg");
            // Creates the composition folder on first use; the mkdirs result is not checked.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            Uri imageUri = Uri.fromFile(file);
            // getTakePhoto must run before the next line, which uses the field it fills.
            // Compression is set up again on every capture.
            configCompress(getTakePhoto());
            takePhoto.onPickFromCapture(imageUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad shown in processLogic when the fragment is destroyed.
        InformationFlowHelper.create(getContext()).destroy();
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The implementation is wrapped with this fragment as its InvokeListener, so capture
            // calls are checked by invoke() before they run.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * 对photo进行压缩
     */
    private void configCompress(TakePhoto _takePhoto) {
        // 400 * 1024 = 409600 bytes. Since width and height are both 2000, the max-pixel
        // expression below yields 2000.
        int maxSize = 400 * 1024; //最大
        int width = 2000; //最大宽度
        int height = 2000; //最大高度
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(maxSize) //指定压缩后的最大大小
                .setMaxPixel(width >= height ? width : height) //长或者宽中较大一边的大小。给定值后，将长或者宽中较大一边大于该值的图片，等比压缩到该值；
                .enableReserveRaw(true) //保留原图
                .create();

        //以下设置压缩方式
        _takePhoto.onEnableCompress(config, true);  //压缩，并显示压缩进度框
    }

    /**
     * 拍照成功
     */
    @Override
    public void takeSuccess(TResult result) {
        // Only the first image is used, and its original path is passed on. An empty result opens
        // nothing.
        if (result.getImages().size() > 0) {
            String path = result.getImages().get(0).getOriginalPath();
            Intent intent = new Intent(getContext(), SearchResultActivity.class);
            intent.putExtra("path", path);
            startActivity(intent);
        }
    }

    /**
     * 拍照失败
     */
    @Override
    public void takeFail(TResult result, String msg) {
        // A failed capture is only logged.
        Log.e("debug", "takeFail = " + msg);
    }

    /**
     * 拍照取消
     */
    @Override
    public void takeCancel() {
        // A cancelled capture is only logged; the screen stays as it was.
        Log.e("debug", "takeCancel");
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions needed for the method being called.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only WAIT means a request is still pending, so only then are the parameters saved for
        // the resume. Other types are returned unchanged.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the capture that waited for the permission, with its saved parameters.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routed through getTakePhoto rather than the field, so a recreated fragment whose field
        // is still null gets an instance to finish the capture.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }
}
