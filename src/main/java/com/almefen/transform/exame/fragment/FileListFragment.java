/*
 * Built through newInstance, which stores a title string and an int type in the fragment
 * arguments. onCreate reads them back and parses the title as a JSON array of user file entries
 * into listBeans. initData does nothing here.
 */
package com.almefen.transform.exame.fragment;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.almefen.transform.exame.R;
import com.almefen.transform.exame.base.BaseFragment;
import com.almefen.transform.exame.bean.HomeBean;
import com.almefen.transform.exame.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FileListFragment extends BaseFragment {


    private int type;
    List<HomeBean.UserFileListBean> listBeans = new ArrayList<>();

    public static FileListFragment newInstance(String title, int type) {
        FileListFragment fragment = new FileListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // type falls back to 1 when the argument is missing.
            type = arguments.getInt("type", 1);
            String title = arguments.getString("title");
            // getList gives null for text that is no JSON array; the list then stays empty.
            List<HomeBean.UserFileListBean> list = getList(title);
            if (list != null) {
                listBeans.addAll(list);
            }
        }
    }

    /**
     * Returns null when parseArray throws. If one element fails to parse, only the elements read
     * before it are returned. For example, in a three-element array whose second element fails,
     * the list holds just the first.
     */
    public static List<HomeBean.UserFileListBean> getList(String result) {
        List<HomeBean.UserFileListBean> list = null;
        try {
            JSONArray json = JSON.parseArray(result);
            list = new ArrayList<>();
            for (int i = 0; i < json.size(); i++) {
                HomeBean.UserFileListBean l = JSON.parseObject(json.get(i).toString(), HomeBean.UserFileListBean.class);
                list.add(l);
                // Logs each file name as it is parsed.
                LogUtil.d("==--", l.getFileName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file_list_layout;
    }

    @Override
    protected void initData() {

    }


}
