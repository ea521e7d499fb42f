package com.welretra.wuhan.jade.entity;

//显示给用户的广告数据对象
public class HomeAdvertItem {
    /*首页图标栏目:广告id*/
    public int    id;
    /*首页图标栏目:广告位置img*/
    public String img;
    /*首页图标栏目:广告位置中文名称*/
    public String name;
    /*首页图标栏目:广告位置路由*/
    public String url;
}
