package com.lc.aitatamaster.widget.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lc.aitatamaster.R;

/**
 * 头像
 */
public class TipsImageLayout extends FrameLayout {

    /**
     * Kept so the color lookups and Glide loads have a context after construction.
     */
    private Context mContext;
    private ConvertImageView mAvatarIv;
    private ImageView mTipsIv;
    private FrameLayout mTipsFl;
    private TextView mTipsNumTv;

    private AvatarClickListener mListener;

    public TipsImageLayout(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TipsImageLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.view_image_tips, this);
        mAvatarIv = layout.findViewById(R.id.iv_avatar);
        mTipsIv = layout.findViewById(R.id.iv_tips);
        mTipsFl = layout.findViewById(R.id.fl_tips);
        mTipsNumTv = layout.findViewById(R.id.tv_tips_number);

        // The badge starts hidden. INVISIBLE keeps its layout space, so showing it later does not
        // shift the avatar.
        mTipsFl.setVisibility(INVISIBLE);

        // A tap clears the badge, because any value below 1 hides it. This only happens when a
        // listener is set; without one the tap does nothing and the badge stays.
        mAvatarIv.setOnClickListener(v -> {
            if (mListener != null) {
                updateTipsNumber(-1);
                mListener.OnAvatarClick();
            }
        });
    }

    /**
     * Red badge with a white number, otherwise a white badge with a primary-color number. Returns
     * this so setters can be chained.
     */
    public TipsImageLayout setTipColor(boolean isRed) {
        if (isRed) {
            mTipsIv.setImageResource(R.drawable.ic_image_tips_red);
            mTipsNumTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        } else {
            mTipsIv.setImageResource(R.drawable.ic_image_tips_white);
            mTipsNumTv.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        }
        return this;
    }

    /**
     * Glide loads into the avatar asynchronously, bound to mContext.
     */
    public TipsImageLayout setImageRes(String url) {
        Glide.with(mContext)
                .load(url)
                .into(mAvatarIv);
        return this;
    }

    public TipsImageLayout setImageRes(int res) {
        Glide.with(mContext)
                .load(res)
                .into(mAvatarIv);
        return this;
    }

    /**
     * 圆形头像
     */
    public TipsImageLayout userCircleView(boolean circle) {
        mAvatarIv.isCircle(circle);
        return this;
    }

    /**
     * 实时更新提示数字
     *
     * @param number 小于1时隐藏提示
     */
    public TipsImageLayout updateTipsNumber(int number) {
        // 0 or less hides the badge and keeps the old text. Above 99 shows a fixed string instead
        // of digits, so 150 shows that string. 1 to 99 are shown as written.
        if (number < 1) {
            mTipsFl.setVisibility(INVISIBLE);
        } else if (number > 99) {
            mTipsFl.setVisibility(VISIBLE);
            mTipsNumTv.setText(R.string.text_view_message_number);
        } else {
            mTipsFl.setVisibility(VISIBLE);
            mTipsNumTv.setText(String.valueOf(number));
        }
        return this;
    }

    public void addClickListener(AvatarClickListener listener) {
        this.mListener = listener;
    }

    public interface AvatarClickListener {
        void OnAvatarClick();
    }
}
