/*
 * Shows message bodies in a list where each row has a checkbox for selection. setShow controls
 * whether checkboxes are visible, setAll forces every drawn checkbox checked or unchecked, and
 * setMyClick registers the callback that receives each check change. These flags are read only
 * inside getView, so the caller must refresh the list after changing them.
 */
package com.example.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.example.car.entity.StoreInformBean;
import com.taldatec.yf.car.R;

import java.util.List;

/**
 * 消息界面的适配器
 */
public class MyMessAdapter extends BaseAdapter {

    private Context context;
    List<StoreInformBean.DataEntity> dataList;
    private boolean isShow;
    private boolean isAll;
    public int postion;

    public void setAll(boolean isAll) {
        this.isAll = isAll;
    }

    public void setDataList(List<StoreInformBean.DataEntity> dataList) {
        this.dataList = dataList;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public MyMessAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // setDataList must have been called first, because getCount dereferences dataList.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the message entity itself, so callers can read its fields by position.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_list_mymess, null);
            viewholder = new ViewHolder();
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        viewholder.tvName = (TextView) convertView.findViewById(R.id.tv_store_inform_name);
        viewholder.tvCon = (TextView) convertView.findViewById(R.id.tv_store_inform);
        StoreInformBean.DataEntity data = dataList.get(position);
        // The name view is hidden on every row, so only the body text is shown.
        viewholder.tvName.setVisibility(View.GONE);
        viewholder.tvCon.setText(data.getMsgbody());
        CheckBox ck = (CheckBox) convertView.findViewById(R.id.item_ck_mymess);
        ck.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The checked state is taken from isAll on each bind and is not stored per row.
        if (isAll) {
            ck.setChecked(true);
        } else {
            ck.setChecked(false);
        }
        // The message id travels in the checkbox tag, so the callback can tell which message
        // changed from buttonView.
        ck.setTag(data.getId());
        ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // myclick must be set before any checkbox changes; the position passed on is the
                // one captured when this row was bound.
                myclick.setMyClick(position, buttonView, isChecked);
            }
        });
        return convertView;
    }


    public class ViewHolder {
        private TextView tvCon;
        private TextView tvName;

    }

    public void setMyClick(MyPostAdapter.MyClick myClick) {
        this.myclick = myClick;
    }

    private MyPostAdapter.MyClick myclick;

    public interface MyClick {
        void setMyClick(int postion, View v, boolean isChecked);
    }

}
