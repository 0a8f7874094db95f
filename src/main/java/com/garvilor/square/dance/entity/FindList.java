/*
 * Holds one entry of the find list: a drawable resource id, a title and a link string. getList
 * builds the fixed set of eight entries that FindAdapter shows as image and title rows.
 */
package com.garvilor.square.dance.entity;

import com.garvilor.square.dance.R;

import java.util.ArrayList;

public class FindList {
    /**
     * A drawable resource id, which FindAdapter passes as is to setImageResource.
     */
    private int image;
    private String title;
    private String url;

    /**
     * No argument is checked, so a null title or link is stored as is.
     */
    public FindList(int image, String title, String url) {
        this.image = image;
        this.title = title;
        this.url = url;
    }

    /**
     * Each call builds a new list of new objects, so a caller that changes its list or entries
     * does not affect lists returned by other calls.
     */
    public static ArrayList<FindList> getList() {
        ArrayList<FindList> list = new ArrayList<>();
        // Each entry pairs a numbered list image with a title written as Unicode escapes and a
        // link, and the list keeps this order.
        list.add(new FindList(R.mipmap.ic_find_list1,
                "\u4e3a\u4ec0\u4e48\u75f4\u8ff7\u5e7f\u573a\u821e\uff1f\u8fc4\u4eca\u6700\u6df1\u523b\u7684\u7b54\u6848\uff01",
                "https://mp.weixin.qq.com/s/852U0XJT2s3hZtLPXDaORQ"));
        list.add(new FindList(R.mipmap.ic_find_list2,
                "\u8df3\u821e\u7684\u4f60\u6bd4\u5e38\u4eba\u4f18\u79c0\u5728\u54ea\u91cc\uff1f\u6709\u4e9b\u4f60\u672a\u5fc5\u77e5\u9053\uff01",
                "https://mp.weixin.qq.com/s/rG12m1Ara_j538EQpIAXaw"));
        list.add(new FindList(R.mipmap.ic_find_list3,
                "\u8df3\u821e\u5e26\u6765\u7684\u795e\u5947\u53d8\u5316\uff0c\u4f60\u611f\u53d7\u5230\u4e86\u5417\uff1f",
                "https://mp.weixin.qq.com/s/3NXV-TgzJ7Hnkfv3kOd0fw"));
        list.add(new FindList(R.mipmap.ic_find_list4,
                "\u8df3\u821e\u51fa\u7684\u6c57\uff0c\u662f\u6700\u597d\u7684\u201c\u4fdd\u517b\u54c1\u201d\uff01",
                "https://mp.weixin.qq.com/s/6fG54-KMAJsVR-ma0-eplQ"));
        list.add(new FindList(R.mipmap.ic_find_list5,
                "\u4ece\u4ec0\u4e48\u821e\u5f00\u59cb\u5b66\u6bd4\u8f83\u597d\uff0c\u8fd9\u516d\u6761\u4e60\u821e\u5efa\u8bae\uff0c\u592a\u5b9e\u7528\u4e86\uff01",
                "https://mp.weixin.qq.com/s/mxxUK05ywYY0y29093ObDg"));
        list.add(new FindList(R.mipmap.ic_find_list6,
                "\u7231\u8df3\u821e\u7684\u4eba\u90fd\u6709\u8fd9\u4e9b\u201c\u81ed\u6bdb\u75c5\u201d",
                "https://mp.weixin.qq.com/s/PsCzUCsZjClYciMDTG0LMA"));
        list.add(new FindList(R.mipmap.ic_find_list7,
                "\u4e3a\u4ec0\u4e48\u8981\u548c\u8df3\u821e\u7684\u4eba\u4ea4\u670b\u53cb\uff1f",
                "https://mp.weixin.qq.com/s/OlVza2r3lrKq-OpyxxnKwA"));
        list.add(new FindList(R.mipmap.ic_find_list8,
                "\u8df3\u821e\u4e0d\u597d\u770b\uff1f\u4ece\u767b\u5c71\u6b65\u5f00\u59cb\u7ec3\uff01\u8d8a\u8df3\u8d8a\u597d\u770b\uff01",
                "https://mp.weixin.qq.com/s/VvbyUhWds3ZcSIiAylB3fA"));
        return list;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Setters change only this object, and getList never hands out previously changed entries
     * because it creates fresh ones.
     */
    public void setImage(int image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
