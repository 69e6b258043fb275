/*
 * Shows a centered dialog that explains one noble privilege for one noble level. showItem takes a
 * level index `pos` and a privilege index `type`, sets the title and description from two parallel
 * tables, then inflates a privilege-specific preview into a frame container. Previews come from
 * four sources: fixed drawable tables indexed by level, the current user's avatar, nickname and
 * wealth level from AppMemContext, per-level avatar frames from a list passed to setNobleList, and
 * SVGA animations parsed from URLs in NobleRes. The SVGA views a preview creates are kept in
 * fields so dismiss can act on them when the dialog closes.
 */
package com.lanlanex.ubchat.user.ui.mine.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs.LegacyDialogBuilder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.utils.LevelBadgeUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.widget.BitmapImageSpan;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.UserNobleInfoEntity;
import com.lanlanex.ubchat.user.utils.noble.NobleRes;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Holder for noble dialog builders; NobleItemDialog is the only one declared here.
 */
public class NobleDialogs {
    /**
     * Builder for the privilege explanation dialog. It is also the click listener for the layout's
     * confirm button, so onClick below is its close path.
     */
    public static final class NobleItemDialog extends LegacyDialogBuilder<NobleItemDialog> implements View.OnClickListener {

        /**
         * Description strings indexed by privilege type 0 to 16. The order must match itemTitles
         * entry for entry, because showItem indexes both arrays with the same type.
         */
        private final int[] contentTextIds = {
                R.string.NOBLE_DIALOG_TV_CONTENT_IDENTITY,
                R.string.NOBLE_DIALOG_TV_CONTENT_PENDANT,
                R.string.NOBLE_DIALOG_TV_CONTENT_FRAME,
                R.string.NOBLE_DIALOG_TV_CONTENT_EFFECT,
                R.string.NOBLE_DIALOG_TV_CONTENT_FIRST_ORDER,
                R.string.NOBLE_DIALOG_TV_CONTENT_GIFT,
                R.string.NOBLE_DIALOG_TV_CONTENT_EXPERIENCE,
                R.string.NOBLE_DIALOG_TV_CONTENT_BUSINESS_FRAME,
                R.string.NOBLE_DIALOG_TV_CONTENT_SCORE,
                R.string.NOBLE_DIALOG_TV_CONTENT_CAR,
                R.string.NOBLE_DIALOG_TV_CONTENT_BUDDLE,
                R.string.NOBLE_DIALOG_TV_CONTENT_SKIN,
                R.string.NOBLE_DIALOG_TV_CONTENT_NICENAME,
                R.string.NOBLE_DIALOG_TV_CONTENT_BROADCAST,
                R.string.NOBLE_DIALOG_TV_CONTENT_WORD_COLOR,
                R.string.NOBLE_DIALOG_TV_CONTENT_ANTI_KICK,
                R.string.NOBLE_DIALOG_TV_CONTENT_MYSTERIOUS_MAN,
        };

        /**
         * Titles indexed by the same type as contentTextIds. A type outside 0 to 16 makes showItem
         * throw ArrayIndexOutOfBoundsException before any view is inflated.
         */
        public static final String[] itemTitles = {
                "贵族专属身份标识",
                "贵族勋章挂件标识",
                "贵族专属头像框",
                "贵族进场特效",
                "前排麦序",
                "贵族礼物",
                "经验加速",
                "贵族名片装饰框",
                "贵族元宝",
                "专属座驾",
                "贵族消息气泡",
                "公聊皮肤",
                "尊贵昵称",
                "送礼广播",
                "王者字体变色",
                "王者防踢防禁言",
                "王者专属神秘人"
        };

        /**
         * Identity badge images for level indexes 0 to 7, read directly with pos by the type 0
         * branch.
         */
        private final int[] identityImageIds = {
                R.mipmap.noble_dialog_iv_identity_1,
                R.mipmap.noble_dialog_iv_identity_2,
                R.mipmap.noble_dialog_iv_identity_3,
                R.mipmap.noble_dialog_iv_identity_4,
                R.mipmap.noble_dialog_iv_identity_5,
                R.mipmap.noble_dialog_iv_identity_6,
                R.mipmap.noble_dialog_iv_identity_7,
                R.mipmap.noble_dialog_iv_identity_8
        };

        /**
         * Skin images that start at the fourth level. The type 11 branch reads index pos - 3, so
         * pos 3 gives skin_4 and pos 7 gives skin_8; lower levels get no image from this table.
         */
        private final int[] skinImageIds = {
                R.mipmap.noble_dialog_iv_skin_4,
                R.mipmap.noble_dialog_iv_skin_5,
                R.mipmap.noble_dialog_iv_skin_6,
                R.mipmap.noble_dialog_iv_skin_7,
                R.mipmap.noble_dialog_iv_skin_8
        };

        /**
         * Eight frame images indexed directly by pos. Both the pendant branch (type 1) and the
         * card frame branch (type 7) read this table.
         */
        private final int[] businessFrameIds = {
                R.mipmap.noble_dialog_business_frame_1,
                R.mipmap.noble_dialog_business_frame_2,
                R.mipmap.noble_dialog_business_frame_3,
                R.mipmap.noble_dialog_business_frame_4,
                R.mipmap.noble_dialog_business_frame_5,
                R.mipmap.noble_dialog_business_frame_6,
                R.mipmap.noble_dialog_business_frame_7,
                R.mipmap.noble_dialog_business_frame_8
        };

        /**
         * Bubble images whose first entry serves levels 0 to 2. From pos 3 on, the index is pos -
         * 2, so the drawable suffix is pos + 1.
         */
        private final int[] helloImageIds = {
                R.mipmap.noble_dialog_iv_hello_3,
                R.mipmap.noble_dialog_iv_hello_4,
                R.mipmap.noble_dialog_iv_hello_5,
                R.mipmap.noble_dialog_iv_hello_6,
                R.mipmap.noble_dialog_iv_hello_7,
                R.mipmap.noble_dialog_iv_hello_8
        };

        /**
         * Parallel to helloImageIds, with the same length and order, and always read with the same
         * index.
         */
        private final int[] helloBeautifulIds = {
                R.mipmap.noble_dialog_iv_hello_beautiful_3,
                R.mipmap.noble_dialog_iv_hello_beautiful_4,
                R.mipmap.noble_dialog_iv_hello_beautiful_5,
                R.mipmap.noble_dialog_iv_hello_beautiful_6,
                R.mipmap.noble_dialog_iv_hello_beautiful_7,
                R.mipmap.noble_dialog_iv_hello_beautiful_8
        };

        /**
         * Front-row images for the eight levels, indexed by pos in the type 4 branch.
         */
        private final int[] frontRowIds = {
                R.mipmap.noble_dialog_iv_front_row_1,
                R.mipmap.noble_dialog_iv_front_row_2,
                R.mipmap.noble_dialog_iv_front_row_3,
                R.mipmap.noble_dialog_iv_front_row_4,
                R.mipmap.noble_dialog_iv_front_row_5,
                R.mipmap.noble_dialog_iv_front_row_6,
                R.mipmap.noble_dialog_iv_front_row_7,
                R.mipmap.noble_dialog_iv_front_row_8
        };

        /**
         * Confirm button; its click is handled by this builder's onClick.
         */
        private TextView knowButton;
        /**
         * Parent that receives every inflated preview in addItemView.
         */
        private FrameLayout contentContainer;

        /**
         * Most recently inflated preview, reassigned by each branch of addItemView before it is
         * added to contentContainer.
         */
        private View currentItemView;
        private TextView titleView;
        private TextView contentView;
        /**
         * The next three fields stay null until a branch that uses them runs; dismiss checks each
         * for null. frameSvga is shared by types 2 and 12, so a later call overwrites an earlier
         * reference.
         */
        private SVGAImageView pendantSvga;
        private SVGAImageView effectSvga;
        private SVGAImageView frameSvga;
        /**
         * Per-level noble data, read only by the avatar frame branches (types 2 and 12). There pos
         * indexes it, so it needs an entry at that index before showItem runs.
         */
        private List<UserNobleInfoEntity.NobleListBean> nobleList;

        /**
         * Call before showItem for types 2 or 12; otherwise those previews show a toast instead of
         * the frame.
         */
        public void setNobleList(List<UserNobleInfoEntity.NobleListBean> nobleList) {
            this.nobleList = nobleList;
        }

        /**
         * The layout is set before initViews because the findViewById lookups there need the
         * inflated content.
         */
        public NobleItemDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_noble_item_explain);
            setAnimStyle(1);
            setGravity(Gravity.CENTER);

            initViews();
        }

        /**
         * Caches the fixed views of the dialog layout and registers this builder as the button's
         * click listener.
         */
        private void initViews() {
            knowButton = findViewById(R.id.tv_noble_item_dialog_know);
            titleView = findViewById(R.id.tv_noble_item_dialog_title);
            contentView = findViewById(R.id.tv_noble_item_dialog_content);
            contentContainer = findViewById(R.id.fly_noble_item_dialog_content);
            knowButton.setOnClickListener(this);
        }

        /**
         * Entry point for filling the dialog. `type` selects the title, text and preview kind, and
         * `pos` selects the level-specific variant. For type 9 the title and text are set but no
         * preview is added.
         */
        public void showItem(int pos, int type) {
            titleView.setText(itemTitles[type]);
            contentView.setText(getResources().getString(contentTextIds[type]));
            addItemView(pos, type);
        }

        /**
         * Dispatches on type to build one preview. Most branches inflate a layout and set a
         * drawable chosen by pos. Types 5, 6, 8, 14, 15 and 16 show the same content at every
         * level. Type 9 returns before the addView at the end, so the container stays unchanged.
         */
        private void addItemView(int pos, int type) {
            if (type == 0) {
                currentItemView = View.inflate(getActivity(), R.layout.noble_dialog_item_identity, null);
                ImageView identityImgeView = currentItemView.findViewById(R.id.noble_dialog_iv_identity_id);
                identityImgeView.setBackgroundResource(identityImageIds[pos]);
            } else if (type == 1) {
                currentItemView = View.inflate(getActivity(), R.layout.noble_dialog_item_pendant, null);
                ImageView businessFrameView = currentItemView.findViewById(R.id.iv_noble_item_dialog_content);
                pendantSvga = currentItemView.findViewById(R.id.noble_dialog_iv_pendant);
                businessFrameView.setBackgroundResource(businessFrameIds[pos]);
                // Levels 0 to 3 use a static pendant icon; higher levels parse an SVGA from
                // NobleRes with the index shifted down by four. For example, pos 5 loads
                // noblePendantSvgs[1].
                if (pos < 4) {
                    pendantSvga.setBackgroundResource(NobleRes.noblePendantIcons[pos]);
                } else {
                    loadSvgaUrl(pendantSvga, NobleRes.noblePendantSvgs[pos - 4]);
                }
            } else if (type == 2) {
                currentItemView = View.inflate(getActivity(), R.layout.noble_dialog_item_frame, null);
                ImageView headImageView = currentItemView.findViewById(R.id.noble_dialog_iv_head_image);
                frameSvga = currentItemView.findViewById(R.id.svga_head_image_frame);
                TextView myName = currentItemView.findViewById(R.id.tv_my_name);
                // The avatar comes from the in-memory user entity, so the preview always shows the
                // signed-in user, whatever level is being described.
                ImageLoaderManager.getInstance().loadImage(getActivity(), AppMemContext.getUserEntity().getHeadimage(), headImageView);

                // Without the list, only the frame is skipped and a toast is shown; the avatar and
                // nickname are still filled and the view is still added.
                if (nobleList != null) {
                    // The frame for this level is drawn into frameSvga at a size of 55dp converted
                    // to pixels.
                    AvatarFrameLoader.loadAvatarFrame(getActivity(), nobleList.get(pos).getAvatar_frame(), frameSvga, ConvertUtils.dp2px(55f));
                } else {
                    ToastHelper.showText("数据异常，请稍后重试！");
                }

                myName.setText(AppMemContext.getUserEntity().getNickname());

            } else if (type == 3) {
                currentItemView = View.inflate(getActivity(), R.layout.noble_dialog_item_effect, null);
                effectSvga = currentItemView.findViewById(R.id.noble_dialog_svga_identity_id);
                loadEnterEffect(pos);
            } else if (type == 4) {
                currentItemView = View.inflate(getActivity(), R.layout.noble_dialog_item_front_row, null);
                ImageView frontRowImageView = currentItemView.findViewById(R.id.noble_dialog_iv_front_row_item);
                frontRowImageView.setBackgroundResource(frontRowIds[pos]);
            } else if (type == 5) {
                currentItemView = View.inflate(getActivity(), R.layout.noble_dialog_item_gift, null);
            } else if (type == 6) {
                // Shared plain layout; only its background drawable differs between types 6, 7, 8,
                // 14, 15 and 16.
                currentItemView = View.inflate(getActivity(), R.layout.noble_dialog_item_normal, null);
                ImageView businessFrameView = currentItemView.findViewById(R.id.iv_noble_item_dialog_content);
                businessFrameView.setBackgroundResource(R.mipmap.noble_dialog_bg_expre_fast);
            } else if (type == 7) {
                //名片装饰框
                currentItemView = View.inflate(getActivity(), R.layout.noble_dialog_item_normal, null);
                ImageView businessFrameView = currentItemView.findViewById(R.id.iv_noble_item_dialog_content);
                businessFrameView.setBackgroundResource(businessFrameIds[pos]);
            } else if (type == 8) {
                currentItemView = View.inflate(getActivity(), R.layout.noble_dialog_item_normal, null);
                ImageView businessFrameView = currentItemView.findViewById(R.id.iv_noble_item_dialog_content);
                businessFrameView.setBackgroundResource(R.mipmap.noble_dialog_bg_score);
            } else if (type == 9) {
                //座驾
                return;
            } else if (type == 10) {
                currentItemView = View.inflate(getActivity(), R.layout.noble_dialog_item_buddle, null);
                ImageView helloImageView = currentItemView.findViewById(R.id.noble_dialog_iv_hello);
                ImageView helloBuautifulImageView = currentItemView.findViewById(R.id.noble_dialog_iv_hello_beautiful);
                // Levels 0 to 2 share the first bubble pair. Higher levels shift by two, so pos 3
                // reads index 1 and pos 7 reads index 5, the last entry of each six-item table.
                if (pos < 3) {
                    helloImageView.setBackgroundResource(helloImageIds[0]);
                    helloBuautifulImageView.setBackgroundResource(helloBeautifulIds[0]);
                } else {
                    helloImageView.setBackgroundResource(helloImageIds[pos - 2]);
                    helloBuautifulImageView.setBackgroundResource(helloBeautifulIds[pos - 2]);
                }

            } else if (type == 11) {
                currentItemView = View.inflate(getActivity(), R.layout.noble_dialog_item_skin, null);
                ImageView skinImage = currentItemView.findViewById(R.id.noble_dialog_iv_skin);
                // Levels 0 to 2 keep whatever the skin layout shows by default.
                if (pos > 2) {
                    skinImage.setBackgroundResource(skinImageIds[pos - 3]);
                }
            } else if (type == 12) {
                currentItemView = View.inflate(getActivity(), R.layout.noble_dialog_item_nickname, null);
                ImageView headImageView = currentItemView.findViewById(R.id.noble_dialog_iv_head_image);
                frameSvga = currentItemView.findViewById(R.id.svga_head_image_frame);
                TextView myName = currentItemView.findViewById(R.id.tv_my_name);
                ImageLoaderManager.getInstance().loadImage(getActivity(), AppMemContext.getUserEntity().getHeadimage(), headImageView);
                if (nobleList != null) {
                    AvatarFrameLoader.loadAvatarFrame(getActivity(), nobleList.get(pos).getAvatar_frame(), frameSvga, ConvertUtils.dp2px(55f));
                } else {
                    ToastHelper.showText("数据异常，请稍后重试！");
                }

                myName.setText(AppMemContext.getUserEntity().getNickname());
                // Name color by level: pos 0 to 5 share one color, pos 6 gets another, and pos 7
                // gets a horizontal gradient. Any higher pos leaves the layout's default color.
                if (pos < 6) {
                    myName.setTextColor(getResources().getColor(R.color.color_noble_ff899f));
                } else if (pos == 6) {
                    myName.setTextColor(getResources().getColor(R.color.color_noble_ffe116));
                } else if (pos == 7) {
                    // The gradient's width is estimated as text size times character count. For
                    // example, a 14px text size and a five-character nickname give a 70px span;
                    // text beyond that width takes the end color because of CLAMP.
                    LinearGradient linearGradient = new LinearGradient(0, 0, myName.getPaint().getTextSize() * myName.getText().length(), 0,
                            getResources().getColor(R.color.noble_score_explain_start),
                            getResources().getColor(R.color.noble_score_explain_end),
                            Shader.TileMode.CLAMP);
                    myName.getPaint().setShader(linearGradient);// 设置画笔的 Shader 渲染对象
                    // The shader is set on the existing paint after the text was assigned, so the
                    // view is redrawn to apply it.
                    myName.invalidate();
                }

            } else if (type == 13) {
                currentItemView = View.inflate(getActivity(), R.layout.noble_dialog_item_broadcast, null);
                ImageView broadCastImageView = currentItemView.findViewById(R.id.noble_dialog_iv_brocast);
                // Only the two top levels get a special broadcast image; other levels keep the
                // layout's default.
                if (pos == 6) {
                    broadCastImageView.setBackgroundResource(R.mipmap.noble_dialog_iv_brocast_sec_king);
                } else if (pos == 7) {
                    broadCastImageView.setBackgroundResource(R.mipmap.noble_dialog_iv_brocast_king);
                }
            } else if (type == 14) {
                //王者字体变色
                currentItemView = View.inflate(getActivity(), R.layout.noble_dialog_item_normal, null);
                ImageView bgImg = currentItemView.findViewById(R.id.iv_noble_item_dialog_content);
                bgImg.setBackgroundResource(R.mipmap.noble_dialog_bg_word_color);
            } else if (type == 15) {
                //王者防踢防禁言
                currentItemView = View.inflate(getActivity(), R.layout.noble_dialog_item_normal, null);
                ImageView bgImg = currentItemView.findViewById(R.id.iv_noble_item_dialog_content);
                bgImg.setBackgroundResource(R.mipmap.noble_dialog_bg_anti_kick);
            } else if (type == 16) {
                //王者专属神秘人
                currentItemView = View.inflate(getActivity(), R.layout.noble_dialog_item_normal, null);
                ImageView bgImg = currentItemView.findViewById(R.id.iv_noble_item_dialog_content);
                bgImg.setBackgroundResource(R.mipmap.noble_dialog_bg_mystert_man);
            }
            // Nothing is removed from the container here, so each showItem call on the same dialog
            // appends another preview.
            contentContainer.addView(currentItemView);
        }

        /**
         * Parses an SVGA from a URL and, on success, puts it on the given view. Parse errors are
         * only logged, so the view keeps any background it already had.
         */
        private void loadSvgaUrl(final SVGAImageView view, String url) {
            view.setLoops(0);
            view.setActivated(true);
            // A parser is obtained and initialised with the activity before the URL is handed to
            // it with the result callback.
            SVGAParser parser = SVGAParser.a.b();
            parser.init(getActivity());
            parser.a(url, new SVGAParser.ParseCallback() {

                @Override
                public void onError() {
                    AppLogger.logError("error_svg");
                }

                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    AppLogger.logError("suc_svg");
                    // The parsed entity is wrapped without dynamic content, so the animation shows
                    // exactly as authored.
                    view.setImageDrawable(new SVGADrawable(videoItem));
                    view.b();
                }
            });
        }

        /**
         * 加载svga动画
         */
        private void loadSvgaWithText(final SVGAImageView view, String url, String nickText, String SgioValue) {
            //设置循环次数
            view.setLoops(0);
            // Same flow as loadSvgaUrl, but on success it binds nickText into the animation under
            // the key SgioValue before showing it.
            view.setActivated(true);
            SVGAParser parser = SVGAParser.a.b();
            parser.init(getActivity());
            parser.a(url, new SVGAParser.ParseCallback() {
                @Override
                public void onError() {
                    AppLogger.logError("error_svg");
                }

                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    SVGADynamicEntity sgioTextDrawer = new SVGADynamicEntity();
                    TextPaint sgioTextPaint = new TextPaint();
                    // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white; the text is drawn at
                    // size 20.
                    sgioTextPaint.setColor(-1);
                    sgioTextPaint.setTextSize(20);
                    sgioTextDrawer.setDynamicText(nickText, sgioTextPaint, SgioValue);
                    //这里我们就得到一个可用的Drawable
                    SVGADrawable mSVGADrawable = new SVGADrawable(videoItem, sgioTextDrawer);
                    view.setImageDrawable(mSVGADrawable);
                    //开始播放动画
                    view.b();
                }
            });
        }


        /**
         * Builds the room entry effect preview. nobleId is the pos from showItem, and nobleId + 1
         * is the level value passed to LevelBadgeUtils. The animation is filled in two stages: the
         * text layout is bound after parsing, then the circular avatar after Glide loads it.
         */
        private void loadEnterEffect(int nobleId) {
            SVGAParser parser = SVGAParser.a.b();
            // The URL is indexed by nobleId, so NobleRes.nobleApproachSvgs needs an entry for
            // every level shown.
            String url = NobleRes.nobleApproachSvgs[nobleId];

            parser.a(url, new SVGAParser.ParseCallback() {
                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADynamicEntity sgioTextDrawer = new SVGADynamicEntity();
                    TextPaint sgioTextPaint = new TextPaint();
                    sgioTextPaint.setColor(Color.WHITE);
                    sgioTextPaint.setTextSize(22);
                    // The entry message is formatted from a string resource with the user's
                    // nickname and a level-dependent text. The span offsets below depend on where
                    // the resource puts these parts.
                    String enterMsg = getActivity().getString(R.string.room_live_enter_room_tip, AppMemContext.getUserEntity().getNickname(), LevelBadgeUtils.getEntryMessage(nobleId + 1, 0));

                    // A wealth-level bitmap span replaces characters 0 to 6 of the message.
                    SpannableStringBuilder spanBuild = new SpannableStringBuilder(enterMsg);
                    //添加等级图片
                    int wealthLevelResId = LevelBadgeUtils.getLevelIconResId(getActivity(), AppMemContext.getUserEntity().getWealth_level(), 0);
                    Bitmap wealthBitmap = BitmapFactory.decodeResource(getActivity().getResources(), wealthLevelResId);
                    float wealthScale = 30f / wealthBitmap.getHeight();
                    // The icon is scaled to a height of 30px. For example, a 60px-tall icon gives
                    // a scale of 0.5.
                    Bitmap wealthScaleBitmap = AvatarFrameLoader.scaleBitmap(wealthBitmap, wealthScale);
                    //添加财富等级图片
                    spanBuild.setSpan(new BitmapImageSpan(getActivity(), wealthScaleBitmap),
                            0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    // From level 6 (nobleId 5) on, the nickname is colored. The span starts at
                    // offset 8 and covers exactly the nickname's length.
                    if ((nobleId + 1) >= 6) {
                        spanBuild.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(LevelBadgeUtils.getNobleNameColor(nobleId + 1))),
                                8, 8 + AppMemContext.getUserEntity().getNickname().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }

                    // The layout is built with a width of 0 from the white, 22-size paint. It is
                    // bound as text for the animation rather than drawn in a view.
                    StaticLayout titleLayout2 = new StaticLayout(spanBuild,
                            0, spanBuild.length(), sgioTextPaint, 0, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);


                    // The text is bound under a different key for levels 6 and above than for
                    // lower levels.
                    String bitName = "Bitmap2";
                    if ((nobleId + 1) >= 6) {
                        bitName = "Bitmap1";
                    }
                    sgioTextDrawer.setDynamicText(titleLayout2, bitName);

                    // Checked before Glide.with, so a missing activity stops the avatar stage and
                    // the text layout is never shown.
                    if (getActivity() == null) return;
                    // Loads the user's avatar as a bitmap cropped to a circle. The drawable is
                    // only set on effectSvga once this bitmap arrives.
                    Glide.with(getActivity())
                            .asBitmap()
                            .load(AppMemContext.getUserEntity().getHeadimage())
                            .apply(RequestOptions.circleCropTransform())
                            .into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                    // Forwards to setBitmapResource, which finishes the drawable.
                                    setBitmapResource(resource, transition);
                                }

                                public void setBitmapResource(final Bitmap resource, Transition<? super Bitmap> transition) {
                                    // The avatar is bound under a fixed key. It uses the same
                                    // dynamic entity that already holds the text, so one drawable
                                    // carries both.
                                    sgioTextDrawer.setDynamicImage(resource, "4acb2115e02284d5f34086948a5ef7eb");
                                    SVGADrawable mSVGADrawable = new SVGADrawable(videoItem, sgioTextDrawer);
                                    // effectSvga is read from the field when the callback runs, so
                                    // it refers to the latest type 3 preview.
                                    effectSvga.setImageDrawable(mSVGADrawable);
                                    effectSvga.b();
                                }
                            });
                }

                @Override
                public void onError() {
                    AppLogger.logError("onError");
                }
            });
        }

        /**
         * Only delegates to the base builder.
         */
        @Override
        public BaseDialog create() {
            return super.create();
        }

        /**
         * Only delegates to the base builder.
         */
        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        /**
         * Closes through the base builder first. Then, for each of the three SVGA fields that
         * exists and for which a() returns true, it calls a(true).
         */
        @Override
        public void dismiss() {
            super.dismiss();
            if (pendantSvga != null && pendantSvga.a()) {
                pendantSvga.a(true);
            }
            if (effectSvga != null && effectSvga.a()) {
                effectSvga.a(true);
            }
            if (frameSvga != null && frameSvga.a()) {
                frameSvga.a(true);
            }
        }

        /**
         * Closes through the built dialog when one exists. Otherwise it uses this builder's
         * dismiss, which also handles the SVGA views.
         */
        @Override
        public void onClick(View view) {
            //关闭弹窗
            if (getDialog() != null) {
                getDialog().dismiss();
            } else {
                dismiss();
            }
        }
    }
}
