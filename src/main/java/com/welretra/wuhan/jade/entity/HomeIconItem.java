package com.welretra.wuhan.jade.entity;

//显示给用户的图标栏目数据对象
public class HomeIconItem {
    /*首页图标栏目: 商品分类id*/
    public int    id;
    /*首页图标栏目:图标img*/
    public String img;
    /*首页图标栏目:图标中文名称*/
    public String name;
}
