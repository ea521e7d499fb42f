package com.welretra.wuhan.jade.entity;

//星球兑换列表数据
public class PlanetaryXchangeCheersItem {
}
