/*
 * Binds a list of Contact rows into recycled item views, styling every sub-view from one ItemStyle
 * and from the static overrides in DataCache. It also answers section queries using the first
 * character of each contact's phonetic string. getView inflates or reuses a row and reapplies
 * colors, sizes and margins. It fills the left image from a local file, a remote URL through
 * ImageLoader, or a default bitmap, builds the icon list of the expandable right-hand button, and
 * shows the alphabet header only on a section's first row. Taps on the right-hand button's icons
 * reach the RoundButtonListener given to setRoundListener.
 */
package com.dorrobex.uilistbook;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dorrobex.uilistbook.expandableButton.AllAngleExpandableButton;
import com.dorrobex.uilistbook.expandableButton.ButtonData;
import com.dorrobex.uilistbook.expandableButton.ButtonEventListener;
import com.dorrobex.uilistbook.view.RoundedImageView;
import com.uzmap.pkg.uzcore.UZResourcesIDFinder;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;
import java.util.List;

public class ContactsListAdapter extends BaseAdapter implements SectionIndexer {
    private Bitmap selectedBmp;
    private int mNameWidth;
    private boolean mHeadHidden;
    private ItemStyle mItemStyle;
    /**
     * Holder of the row bound by the latest getView call, shared across calls; each row keeps its
     * own holder as its view tag.
     */
    private ViewHolder holder;
    private Bitmap normalBmp;
    /**
     * Loader used only for image paths starting with http; its default bitmap is set from the
     * style on each bind where defaultImg is present.
     */
    private ImageLoader mLoader;
    private Context mContext;
    private RoundButtonListener roundListener;

    /**
     * Backing list used as given, without a copy; count, item and section lookups all read it
     * directly.
     */
    private List<Contact> mContactsList;
    private LayoutInflater mInflater;

    public List<Contact> getContactList() {
        return mContactsList;
    }

    /**
     * The context must be an Activity, because it is cast to one to read the window width. The
     * check-button bitmaps are loaded once here from the style's paths and can be replaced later
     * through the two setters.
     */
    public ContactsListAdapter(List<Contact> cl, Context context, ItemStyle itemStyle, boolean headHidden) {
        mContactsList = cl;
        mInflater = LayoutInflater.from(context);
        // Name width is 37% of the screen width less 90dp: a 1080px screen at density 3 gives
        // (1080 - 270) * 0.37 = 299.7, truncated to 299.
        mNameWidth = (int) (getWindowWidth((Activity) context) * 0.37);
        mHeadHidden = headHidden;
        mItemStyle = itemStyle;
        selectedBmp = UZUtility.getLocalImage(mItemStyle.checkBtnSelectedImg);
        normalBmp = UZUtility.getLocalImage(mItemStyle.checkBtnNormalImg);
        mContext = context;
        mLoader = new ImageLoader();
    }

    public int getCount() {
        return mContactsList.size();
    }

    public Object getItem(int position) {
        return mContactsList.get(position);
    }

    public long getItemId(int position) {
        // Ids are plain positions, so a contact's id changes if the list is reordered.
        return position;
    }

    public void setNormalBmp(Bitmap bmp) {
        this.normalBmp = bmp;
    }

    public void setSelectedBmp(Bitmap bmp) {
        this.selectedBmp = bmp;
    }

    /**
     * Every style value is reapplied on each bind, not only on inflation, because a recycled view
     * still carries the sizes, colors and visibility of the contact it showed before.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        Contact mContent = mContactsList.get(position);
        if (convertView == null) {
            // Inflated with a null parent, so the layout root's own params are not applied; the
            // row is given fresh FrameLayout params further down.
            convertView = mInflater.inflate(UZResourcesIDFinder.getResLayoutID("booklist_item"), null);
            holder = new ViewHolder();
            holder.index = convertView.findViewById(UZResourcesIDFinder.getResIdID("tv_index"));
            holder.relayout_message = convertView.findViewById(UZResourcesIDFinder.getResIdID("relayout_meg"));
            holder.leftImageView = convertView.findViewById(UZResourcesIDFinder.getResIdID("roundedImageView"));
            holder.name = convertView.findViewById(UZResourcesIDFinder.getResIdID("tv_name"));
            holder.message = convertView.findViewById(UZResourcesIDFinder.getResIdID("tv_message"));
            holder.tag = convertView.findViewById(UZResourcesIDFinder.getResIdID("tv_tag"));
            holder.post = convertView.findViewById(UZResourcesIDFinder.getResIdID("tv_post"));
            holder.rightImageView = convertView.findViewById(UZResourcesIDFinder.getResIdID("iv_right"));
            holder.v_divider = convertView.findViewById(UZResourcesIDFinder.getResIdID("itemDivider"));
            holder.group = convertView.findViewById(UZResourcesIDFinder.getResIdID("tv_group"));
            holder.date = convertView.findViewById(UZResourcesIDFinder.getResIdID("tv_date"));
            holder.layout_tag = convertView.findViewById(UZResourcesIDFinder.getResIdID("layout_tag"));
            // Storing the holder as the tag lets a recycled view skip all the findViewById
            // lookups.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // init itemHeader
        holder.index.setTextColor(UZUtility.parseCssColor(mItemStyle.headerTextColor));
        holder.index.setTextSize(mItemStyle.headerTextSize);
        // Pressed-state background: the normal item color, switching to the active color while the
        // row is pressed.
        holder.index.setBackgroundDrawable(ViewUtil.addStateDrawable(UZUtility.parseCssColor(mItemStyle.itemBgColor), UZUtility.parseCssColor(mItemStyle.itemActiveBgColor)));
        // Only the left padding takes the style value; the other three sides keep the layout's
        // padding.
        holder.index.setPadding(mItemStyle.listIndexLeftMargin, holder.index.getPaddingTop(), holder.index.getPaddingRight(), holder.index.getPaddingBottom());

        /**
         * item content line1
         */

        // item
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.relayout_message.getLayoutParams();
        // The existing params object is changed in place, so the new height applies at the next
        // layout pass.
        linearParams.height = mItemStyle.itemHeight;

        // item-title
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.name.getLayoutParams();
        params.topMargin = mItemStyle.itemTitleMarginTop;
        holder.name.setText(mContent.getTitle());
        holder.name.setTextColor(UZUtility.parseCssColor(mItemStyle.itemTitleColor));
        holder.name.setTextSize(mItemStyle.itemTitleSize);

        // item-label
        if (TextUtils.isEmpty(mContent.getLabel())) {
            // INVISIBLE rather than GONE keeps the label's space, so the title's position does not
            // shift between rows with and without a label.
            holder.post.setVisibility(View.INVISIBLE);
        } else {

            holder.post.setVisibility(View.VISIBLE);
            params = (ViewGroup.MarginLayoutParams) holder.post.getLayoutParams();
            // The top margin adds the text-size gap between title and label to labelMarginTop:
            // title 16, label 12 and margin 2 give 6, so a smaller label sits lower.
            params.topMargin = (mItemStyle.itemTitleSize - mItemStyle.labelSize) + mItemStyle.labelMarginTop;
            holder.post.setTextColor(UZUtility.parseCssColor(mItemStyle.labelColor));
            holder.post.setTextSize(mItemStyle.labelSize);

            // A new rounded rectangle is built on each bind with only a stroke and corner radius;
            // no fill color is set.
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setShape(GradientDrawable.RECTANGLE);
            myGrad.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            myGrad.setStroke(mItemStyle.labelBorderWide, UZUtility.parseCssColor(mItemStyle.labelBorderColor));
            myGrad.setCornerRadius(mItemStyle.labelBorderCorners);
            holder.post.setBackgroundDrawable(myGrad);

            holder.post.setText(mContent.getLabel());
        }

        /**
         * item content line2
         */

        // item-remark
        holder.message.setText(mContent.getSubTitle());
        params = (ViewGroup.MarginLayoutParams) holder.message.getLayoutParams();
        params.topMargin = mItemStyle.itemSubTitleMarginTop;
        params.width = mItemStyle.itemSubTitleWidth;
        holder.message.setTextColor(UZUtility.parseCssColor(mItemStyle.itemSubTitleColor));
        holder.message.setTextSize(mItemStyle.itemSubTitleSize);

        // item-position
        params = (ViewGroup.MarginLayoutParams) holder.tag.getLayoutParams();

        params.topMargin = mItemStyle.subLabelMarginTop;
        params.width = mItemStyle.subLabelWidth;
        holder.tag.setText(mContent.getSubLable());

        // DataCache.changeStyle picks which single field takes the shared override color and size:
        // 2 for this sub-label, 0 for the group, 1 for the date. Any other value, such as the
        // default -1, leaves all three fields on their ItemStyle values.
        if (DataCache.changeStyle == 2) {
            holder.tag.setTextColor(DataCache.changeColor);
            holder.tag.setTextSize(DataCache.changeSize);
        } else {
            holder.tag.setTextColor(UZUtility.parseCssColor(mItemStyle.subLabelColor));
            holder.tag.setTextSize(mItemStyle.subLabelSize);
        }

        // item-company
        params = (ViewGroup.MarginLayoutParams) holder.group.getLayoutParams();

        params.topMargin = mItemStyle.groupMarginTop;
        holder.group.setText(mContent.getGroup());

        if (DataCache.changeStyle == 0) {
            holder.group.setTextColor(DataCache.changeColor);
            holder.group.setTextSize(DataCache.changeSize);
        } else {
            holder.group.setTextColor(UZUtility.parseCssColor(mItemStyle.groupColor));
            holder.group.setTextSize(mItemStyle.groupSize);
        }

        // item-date
        params = (ViewGroup.MarginLayoutParams) holder.date.getLayoutParams();

        params.topMargin = mItemStyle.dateMarginTop;
        holder.date.setText(mContent.getDate());

        if (DataCache.changeStyle == 1) {
            holder.date.setTextColor(DataCache.changeColor);
            holder.date.setTextSize(DataCache.changeSize);
        } else {
            holder.date.setTextColor(UZUtility.parseCssColor(mItemStyle.dateColor));
            holder.date.setTextSize(mItemStyle.dateSize);
        }

        // itemDivider
        LinearLayout.LayoutParams itemDividerParams = (LinearLayout.LayoutParams) holder.v_divider.getLayoutParams();
        // Divider height is the style width in dp converted to pixels, for example 2 at density 3
        // gives 6, then truncated to int.
        itemDividerParams.height = (int) (mItemStyle.itemDivideLineLineWidth * UZUtility.dipToPix(1));
        itemDividerParams.leftMargin = mItemStyle.itemDivideLineLeftMargin;
        itemDividerParams.rightMargin = mItemStyle.itemDivideLineRightMargin;
        holder.v_divider.setBackgroundColor(UZUtility.parseCssColor(mItemStyle.itemDivideLineColor));

        //checkBtn
        RelativeLayout.LayoutParams checkBtnRl = (RelativeLayout.LayoutParams) holder.rightImageView.getLayoutParams();
        checkBtnRl.width = mItemStyle.checkBtnSize;
        checkBtnRl.height = mItemStyle.checkBtnSize;
        checkBtnRl.rightMargin = mItemStyle.checkBtnMarginRight;


        // Uses the same pressed-state background as the header, so the header and the row
        // highlight alike.
        convertView.setBackgroundDrawable(ViewUtil.addStateDrawable(UZUtility.parseCssColor(mItemStyle.itemBgColor), UZUtility.parseCssColor(mItemStyle.itemActiveBgColor)));
        FrameLayout.LayoutParams frameLayoutLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        convertView.setLayoutParams(frameLayoutLp);

        ViewGroup.MarginLayoutParams leftImageParams = (ViewGroup.MarginLayoutParams) holder.leftImageView.getLayoutParams();
        leftImageParams.leftMargin = mItemStyle.itemImgMarginLeft;
        leftImageParams.rightMargin = mItemStyle.itemImgMarginRight;
        leftImageParams.width = mItemStyle.itemImageWidth;
        leftImageParams.height = mItemStyle.itemImageHeight;

        // The local decode is tried first; only when it yields null do the remote or default
        // branches below run.
        Bitmap leftBitmap = UZUtility.getLocalImage(mContent.getImgPath());
        // Replaces the itemImgMarginLeft set above.
        leftImageParams.leftMargin = mItemStyle.listIndexLeftMargin;
        // With a path, a decodable local file is shown directly. Otherwise an http path is fetched
        // through the loader, and any other path falls back to the default image.
        if (!TextUtils.isEmpty(mContent.getImgPath())) {
            holder.leftImageView.setVisibility(View.VISIBLE);
            if(mItemStyle.defaultImg!=null){
                mLoader.setDefaultBitmap(mItemStyle.defaultImg);
            }
            if(leftBitmap!=null){
                holder.leftImageView.setImageBitmap(leftBitmap);
                holder.leftImageView.setCornerRadius(mItemStyle.itemImgCorner);
            }else{
                // The format passed to the loader is .png only for paths ending in .png and .jpg
                // otherwise, so a .webp URL is passed as .jpg.
                String format=".jpg";
                if(!TextUtils.isEmpty(mContent.getImgPath())&&mContent.getImgPath().endsWith(".png")){
                    format=".png";
                }
                if(!TextUtils.isEmpty(mContent.getImgPath())&&mContent.getImgPath().startsWith("http")){
                    mLoader.load(holder.leftImageView,mContent.getImgPath(),mItemStyle.itemImgCorner,format);
                }else{
                    // Clears what a recycled row showed: the placeholder, or nothing.
                    holder.leftImageView.setImageBitmap(mItemStyle.defaultImg);
                }
            }

        } else if(mItemStyle.defaultImg!=null){
            holder.leftImageView.setImageBitmap(mItemStyle.defaultImg);
        } else {
            holder.leftImageView.setVisibility(View.INVISIBLE);
        }

        // The contact's right width replaces checkBtnSize for both width and height. Only
        // checkBtnMarginRight remains from above.
        checkBtnRl.width = mContent.getRightWidth();
        checkBtnRl.height = mContent.getRightWidth();
            // The right-hand button is built only when the style supplies round icons; otherwise
            // it is hidden.
            if(mItemStyle.rightRoundBitmaps.size()>0){

                // A null decode of either right-hand path leaves whatever bitmap the view already
                // held for that state.
                if(!TextUtils.isEmpty(mContent.getRightImagePath())){
                Bitmap rightBitmap=UZUtility.getLocalImage(mContent.getRightImagePath());
                holder.rightImageView.setVisibility(View.VISIBLE);
                if(rightBitmap!=null){
                holder.rightImageView.setNormalBitmap(rightBitmap);
                }
                }else{
                holder.rightImageView.setVisibility(View.INVISIBLE);
                }
                if(!TextUtils.isEmpty(mContent.getRightSelectImagePath())){
                Bitmap selBitmap= UZUtility.getLocalImage(mContent.getRightSelectImagePath());
                if(selBitmap!=null){
                holder.rightImageView.setSelectBitmap(selBitmap);
                }
                }
                // Slot 0 keeps the uz_icon drawable as the main button. Slot i above 0 takes
                // rightRoundBitmaps[size - i], so the icons run in reverse: with three bitmaps,
                // slots 1, 2 and 3 show bitmaps 2, 1 and 0.
                List<ButtonData> buttonDatas=new ArrayList<>();
                for(int i=0;i<mItemStyle.rightRoundBitmaps.size()+1;i++){
                    ButtonData buttonData=ButtonData.buildIconButton(mContext, UZResourcesIDFinder.getResDrawableID("uz_icon"), 0);
                    if(i>0){
                        buttonData.setIcon(new BitmapDrawable(mItemStyle.rightRoundBitmaps.get(mItemStyle.rightRoundBitmaps.size()-i)));
                    }
                    buttonDatas.add(buttonData);
                }
                holder.rightImageView.setButtonDatas(buttonDatas);
                holder.rightImageView.setButtonEventListener(new ButtonEventListener() {
                @Override
                public void onButtonClicked(int index) {
                    if(roundListener!=null){
                        roundListener.onRoundClick(position,mItemStyle.rightRoundBitmaps.size()-index);
                    }
                }

                @Override
                public void onExpand() {

                }

                @Override
                public void onCollapse() {

                }
                });

            }else {
                holder.rightImageView.setVisibility(View.INVISIBLE);
            }
        // The section is the code of the first phonetic character. Comparing this row with the
        // first position holding that code decides whether the row opens its section.
        int section = getSectionForPosition(position);
        int ps = getPositionForSection(section);

        // Header shows only on the first row of its section and only while
        // ContactComparator.isSort is set.
        if ((position == ps) && ContactComparator.isSort) {
            holder.index.setVisibility(View.VISIBLE);
            // Needs a non-empty phonetic string, since its first character becomes the header
            // text.
            holder.index.setText(String.valueOf(mContent.getPhonetic().charAt(0)));
            // The tag records whether this row's header is shown.
            holder.index.setTag(true);
        } else {
            holder.index.setVisibility(View.GONE);
            holder.index.setTag(false);
        }
        // Checked last, so the style flag hides the header even on a section's first row.
        if (mItemStyle.isHideGroupHeader) {
            holder.index.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Builds an oval filled with the given color; the oval shape is sized 60dp square while the
     * drawable's bounds are 5 by 5 pixels.
     */
    public Drawable iconBackground(int color) {

        ShapeDrawable shape = new ShapeDrawable();
        shape.setBounds(0, 0, 5, 5);

        OvalShape oval = new OvalShape();
        oval.resize(UZUtility.dipToPix(60), UZUtility.dipToPix(60));  //设置长度
        shape.getPaint().setColor(color); //设置颜色
        shape.setShape(oval);

        return shape;
    }


    /**
     * Returns no section objects; the section numbers used here are character codes, not indexes
     * into this array.
     */
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * Linear scan that returns the first contact whose phonetic string starts with the given
     * character code, for example 65 matches the first 'A' entry, or -1 when none does.
     */
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < mContactsList.size(); i++) {
            if (mContactsList.get(i).getPhonetic().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the code of the contact's first phonetic character, for example 66 for 'B', or -1
     * for a null or empty list. Otherwise position must be within the list's range.
     */
    public int getSectionForPosition(int position) {
        if (mContactsList == null) {
            return -1;
        }
        return mContactsList != null && mContactsList.size() > 0 ? mContactsList.get(position).getPhonetic().charAt(0) : -1;
    }

    /**
     * Screen width in pixels minus 90dp.
     */
    @SuppressWarnings("deprecation")
    private int getWindowWidth(Activity context) {
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels - UZUtility.dipToPix(90);
    }

    /**
     * While no listener is set, icon taps are ignored.
     */
    public void setRoundListener(RoundButtonListener roundListener) {
        this.roundListener = roundListener;
    }
    /**
     * Receives the row position and the index into rightRoundBitmaps of the tapped icon.
     */
    interface RoundButtonListener{
        void onRoundClick(int position,int index);
    }

}
