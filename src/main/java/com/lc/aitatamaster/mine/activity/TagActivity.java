/*
 * Edits the counselor's tag string. The text passed in under info is shown for editing, and either
 * submit button parses it into at most four tags of two to four characters each. The text loses
 * its ASCII spaces, is split on full-width or ASCII commas, checked, rejoined with full-width
 * commas and sent through changeTag with the counselor id. The split tags stay in the list field,
 * so onSuccess can return them to the caller as infoList with result code 1004. A submit must
 * therefore come before that callback.
 */
package com.lc.aitatamaster.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.contract.TagContract;
import com.lc.aitatamaster.mine.present.TagPresent;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 更改标签页
 */
public class TagActivity extends BaseActivity<TagPresent> implements TagContract.View {

    private EditText et;
    private String text;
    private String noSpaces;
    private String[] tags;
    /**
     * Tags from the most recent submit, a fixed-size view over tags made by Arrays.asList;
     * onSuccess reads it again after the presenter answers.
     */
    private List<String> list;
    private int aLenght;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_tag;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);

        et = findViewById(R.id.et_info);
        FrameLayout flTitleBack = findViewById(R.id.fl_title_back);
        TextView tv_top_btn = findViewById(R.id.tv_top_btn);
        TextView tv_btn = findViewById(R.id.tv_btn);
        //提交按钮
        tv_btn.setOnClickListener(this);
        // Both buttons run the same parsing and submit steps in onAntiShakeClick.
        tv_top_btn.setOnClickListener(this);

        //返回按钮
        flTitleBack.setOnClickListener(this);

        //接收传递过来的值
        Intent intent = getIntent();
        // Prefills the editor with the caller's current tags; a missing extra gives null, which
        // the EditText shows as empty.
        String info = intent.getStringExtra("info");
        et.setText(info);

    }


    @Override
    protected void createPresenter() {
        mPresenter = new TagPresent(this);
    }


    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.fl_title_back:
                //返回按钮
                finish();
                break;
            case R.id.tv_top_btn:
                text = et.getText().toString();
                // Only the ASCII space is removed; full-width spaces and tabs stay in place and
                // count toward a tag's length.
                noSpaces = text.replace(" ", "");
                //通过","分割成数组
                tags = noSpaces.split("，|,");
                // Example: "ab, cd，ef" becomes "ab,cd，ef" and splits into three tags. split drops
                // trailing empty strings, so "ab,cd," gives two tags, but a leading or doubled
                // comma leaves an empty tag that fails the length check. Input made only of commas
                // gives an empty list, which matches no size branch below, so the tap does
                // nothing.
                list = Arrays.asList(tags);
                // More than four tags are rejected before any length check; for example,
                // "a,b,c,d,e" gives five.
                if (list != null && list.size() > 4) {
                    Toast.makeText(this, "最多上传4个标签", Toast.LENGTH_SHORT).show();
                } else if (list == null) {
                    List<String> tagList = new ArrayList<>(list);
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("infoList", (ArrayList<String>) tagList);
                    //返回带结果
                    setResult(1004, intent);
                    finish();
                } else {
                    //每个标签须为2到4个字，通过后提交
                    if (list.size() == 1) {
                        // Length counts UTF-16 chars, and each tag needs 2 to 4 of them. Empty
                        // input splits into one empty tag of length 0 and ends here with the
                        // toast.
                        if (list.get(0).length() >= 2 && list.get(0).length() <= 4) {

                            String joined = list.get(0);
                            // A single tag is sent unchanged; changeTag always receives one joined
                            // string, never a list.
                            mPresenter.changeTag(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), joined);
                        } else {
                            Toast.makeText(this, "标签字数不符合规则", Toast.LENGTH_SHORT).show();
                        }
                    } else if (list.size() == 2) {
                        if (list.get(0).length() >= 2 && list.get(0).length() <= 4) {
                            if (list.get(1).length() >= 2 && list.get(1).length() <= 4) {
                                // Tags are rejoined with the full-width comma whatever separator
                                // was typed, so "ab,cd" is sent as "ab，cd".
                                String joined = list.get(0) + "，" + list.get(1);
                                mPresenter.changeTag(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), joined);
                            } else {
                                Toast.makeText(this, "标签字数不符合规则", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "标签字数不符合规则", Toast.LENGTH_SHORT).show();
                        }
                    } else if (list.size() == 3) {
                        // Tags are checked in order, and the first one outside 2 to 4 chars shows
                        // the same toast with nothing sent.
                        if (list.get(0).length() >= 2 && list.get(0).length() <= 4) {
                            if (list.get(1).length() >= 2 && list.get(1).length() <= 4) {
                                if (list.get(2).length() >= 2 && list.get(2).length() <= 4) {
                                    String joined = list.get(0) + "，" + list.get(1) + "，" + list.get(2);
                                    mPresenter.changeTag(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), joined);
                                } else {
                                    Toast.makeText(this, "标签字数不符合规则", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(this, "标签字数不符合规则", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "标签字数不符合规则", Toast.LENGTH_SHORT).show();
                        }

                    } else if (list.size() == 4) {
                        // Four is the largest count that can reach this point, since the size
                        // check above already rejected five or more.
                        if (list.get(0).length() >= 2 && list.get(0).length() <= 4) {
                            if (list.get(1).length() >= 2 && list.get(1).length() <= 4) {
                                if (list.get(2).length() >= 2 && list.get(2).length() <= 4) {
                                    if (list.get(3).length() >= 2 && list.get(3).length() <= 4) {
                                        // For example, "ab,cd,ef,gh" passes every check and is
                                        // sent as "ab，cd，ef，gh".
                                        String joined = list.get(0) + "，" + list.get(1) + "，" + list.get(2) + "，" + list.get(3);
                                        mPresenter.changeTag(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), joined);
                                    } else {
                                        Toast.makeText(this, "标签字数不符合规则", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(this, "标签字数不符合规则", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(this, "标签字数不符合规则", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "标签字数不符合规则", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.tv_btn:
                // Repeats the tv_top_btn steps exactly, so any change to the parsing or length
                // rules has to be made in both branches.
                text = et.getText().toString();
                noSpaces = text.replace(" ", "");
                //通过","分割成数组
                tags = noSpaces.split("，|,");
                list = Arrays.asList(tags);
                // Five or more tags stop here with the toast, as in the tv_top_btn branch.
                if (list != null && list.size() > 4) {
                    Toast.makeText(this, "最多上传4个标签", Toast.LENGTH_SHORT).show();
                } else if (list == null) {
                    List<String> tagList = new ArrayList<>(list);
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("infoList", (ArrayList<String>) tagList);
                    //返回带结果
                    setResult(1004, intent);
                    finish();
                } else {
                    //每个标签须为2到4个字，通过后提交
                    if (list.size() == 1) {
                        // The same 2 to 4 char rule applies, so empty input again fails here.
                        if (list.get(0).length() >= 2 && list.get(0).length() <= 4) {

                            String joined = list.get(0);
                            // The result of this request arrives in onSuccess, which reads the
                            // list field that was set just above.
                            mPresenter.changeTag(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), joined);
                        } else {
                            Toast.makeText(this, "标签字数不符合规则", Toast.LENGTH_SHORT).show();
                        }
                    } else if (list.size() == 2) {
                        if (list.get(0).length() >= 2 && list.get(0).length() <= 4) {
                            if (list.get(1).length() >= 2 && list.get(1).length() <= 4) {
                                String joined = list.get(0) + "，" + list.get(1);
                                mPresenter.changeTag(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), joined);
                            } else {
                                Toast.makeText(this, "标签字数不符合规则", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "标签字数不符合规则", Toast.LENGTH_SHORT).show();
                        }
                    } else if (list.size() == 3) {
                        if (list.get(0).length() >= 2 && list.get(0).length() <= 4) {
                            if (list.get(1).length() >= 2 && list.get(1).length() <= 4) {
                                if (list.get(2).length() >= 2 && list.get(2).length() <= 4) {
                                    // Three valid tags are joined with two full-width commas
                                    // before sending.
                                    String joined = list.get(0) + "，" + list.get(1) + "，" + list.get(2);
                                    mPresenter.changeTag(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), joined);
                                } else {
                                    Toast.makeText(this, "标签字数不符合规则", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(this, "标签字数不符合规则", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "标签字数不符合规则", Toast.LENGTH_SHORT).show();
                        }

                    } else if (list.size() == 4) {
                        if (list.get(0).length() >= 2 && list.get(0).length() <= 4) {
                            if (list.get(1).length() >= 2 && list.get(1).length() <= 4) {
                                if (list.get(2).length() >= 2 && list.get(2).length() <= 4) {
                                    if (list.get(3).length() >= 2 && list.get(3).length() <= 4) {
                                        // All four tags must pass before anything is sent; a
                                        // single bad tag blocks the whole submit.
                                        String joined = list.get(0) + "，" + list.get(1) + "，" + list.get(2) + "，" + list.get(3);
                                        mPresenter.changeTag(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), joined);
                                    } else {
                                        Toast.makeText(this, "标签字数不符合规则", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(this, "标签字数不符合规则", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(this, "标签字数不符合规则", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "标签字数不符合规则", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onSuccess(NullResult mNullEntity) {
        // Copies list into a real ArrayList because Arrays.asList returns a fixed-size List that
        // is not an ArrayList, and the cast for putStringArrayListExtra needs one. The split tags
        // are returned, not the joined string. A second submit before this callback replaces list,
        // and those newer tags are returned instead.
        List<String> tagList = new ArrayList<>(list);
        Intent intent = new Intent();
        intent.putStringArrayListExtra("infoList", (ArrayList<String>) tagList);
        // The caller receives the tags under infoList with result code 1004, and then the screen
        // closes.
        setResult(1004, intent);
        finish();
    }


}
