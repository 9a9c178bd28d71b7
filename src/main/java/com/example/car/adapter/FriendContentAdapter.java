/*
 * Shows the comment replies of a friend post, one FriendConBean.DataEntity.PinglunEntity per row,
 * in item_list_friendcontent. The list is supplied through setListContent after construction and
 * must be set before the list view asks for its count. A row with content shows nickname, avatar,
 * floor number with date, body and a VIP label, and a row with null content shows a placeholder
 * instead. Clicks on a row's reply view are passed on through the ReturnClick callback set with
 * setRetrunClick, carrying the row position and the clicked view.
 */
package com.example.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.car.entity.FriendConBean;
import com.example.car.untils.Tool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.util.List;

public class FriendContentAdapter extends BaseAdapter {
    private List<FriendConBean.DataEntity.PinglunEntity> ListContent;
    private Context context;
    /**
     * Overwritten with the position on each bind of a row that has content; only the floor number
     * uses it.
     */
    int post=1;
    private ReturnClick retrunClick;

    public void setRetrunClick(ReturnClick retrunClick) {
        this.retrunClick = retrunClick;
    }

    /**
     * Implemented by the host screen; it receives the row position and the view that was clicked.
     */
    public interface ReturnClick {
        public void setMyClick(int position, View v);
    }

    public void setListContent(List<FriendConBean.DataEntity.PinglunEntity> listContent) {
        ListContent = listContent;
    }

    public FriendContentAdapter(Context context ) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if setListContent has not been called first.
        return ListContent.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewholder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_friendcontent, null);
            viewholder = new ViewHolder();
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        final FriendConBean.DataEntity.PinglunEntity friendEntity = ListContent.get(position);
        viewholder.tvCon = (TextView) convertView.findViewById(R.id.tv_friendcon_con);
        viewholder.tvNickName = (TextView) convertView.findViewById(R.id.tv_friendadapter_nickname);
        viewholder.img = (ImageView) convertView.findViewById(R.id.tv_friendadapter_head);
        viewholder.tvTime = (TextView) convertView.findViewById(R.id.tv_friendcon_time);
        viewholder.tvReturn = (TextView) convertView.findViewById(R.id.tv_friendcon_return);
        viewholder.tvMore = (TextView) convertView.findViewById(R.id.tv_friend_more);
        viewholder.tvUserLev = (TextView) convertView.findViewById(R.id.tv_adapter_friendvip);
        // The tag carries the whole entity, so a listener on tvMore can get the row's data from
        // the view.
        viewholder.tvMore.setTag(friendEntity);

        // The reply view is hidden on every bind, for content and placeholder rows alike.
        viewholder.tvReturn.setVisibility(View.GONE);
        String con = friendEntity.getContents();
        // Null content switches the row to the placeholder: the data block is set to GONE and
        // tv_no_data is shown. Content switches a recycled placeholder row back.
        if (con!=null) {
            convertView.findViewById(R.id.tv_friendcon_data).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.tv_no_data).setVisibility(View.GONE);
            viewholder.tvCon.setText(con);
            post = position;
            // Floors count from one, so position 0 shows 第1楼 followed by the creation date.
            viewholder.tvTime.setText("第" + (post+1) + "楼" + "      " + friendEntity.getCrtdate());
            String types=friendEntity.getUsertype();
            // User types "0" and "1" hide the VIP label and any other type shows it. The label is
            // set both ways, so a recycled row never keeps the previous state.
            if(types.equals("0")||types.equals("1")){
                viewholder.tvUserLev.setVisibility(View.INVISIBLE);
            }else{
                viewholder.tvUserLev.setVisibility(View.VISIBLE);
            }
            ImageLoader.getInstance().displayImage("http://www.appserver.example"+ friendEntity.getHeadimg(), viewholder.img, new Tool().MyDisplayImageOptions());

            String nickName=friendEntity.getNickname();
            // An empty nickname falls back to the default 车尚生活网友.
            if(nickName.equals("")){
                viewholder.tvNickName.setText("车尚生活网友");
            }else{
                viewholder.tvNickName.setText(nickName);
            }
            // A new listener is attached on every bind and captures this row's position.
            // retrunClick must be set before a click, or the call throws NullPointerException.
            viewholder.tvReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retrunClick.setMyClick(position,v);
                }
            });
        } else {
            convertView.findViewById(R.id.tv_friendcon_data).setVisibility(View.GONE);
            TextView no=(TextView) convertView.findViewById(R.id.tv_no_data);
            no.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public class ViewHolder {
        private TextView tvCon;
        private TextView tvUserLev;
        private TextView tvNickName;
        private ImageView img;
        private TextView tvTime;
        private TextView tvReturn;
        private TextView tvMore;

    }
}
