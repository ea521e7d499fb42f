/*
 * Helpers that wrap a string with a repeated character, join a list with commas, and split a comma
 * string back into a list. Because padding is a member extension, it can be called only where an
 * instance of this class is in scope.
 */
package com.welretra.wuhan.jade.utils

class StringUtils {
    /**
     * 字符串补位函数
     */
    fun String.padding(count: Int, c: Char): String {
        // A count of 0 or less gives an empty range and leaves the string as it is;
        // "ab".padding(2, '*') gives "**ab**".
        val prv = (1..count).joinToString("") { c.toString() }

        return prv + this + prv
    }

    // 集合转带逗号
    fun getStringPadding(list: List<String>): String {

        var string = ""
        // ["a", "b"] becomes "a,b" once the trailing comma is cut, and an empty list gives "".
        for (i in list.indices) { //集合i下表连续可遍历的,用for遍历即可
            string = string + list[i] + "," //遍历拼接,加上分隔符号,
        }
        //形式如:2264f266c1ff8e95886e14dd8ea48c5,ed88a4be75dfd29df8f4e32d6edd0c
        //判断最后一位是或不是你的分隔符
        if (string.length > 0) string = string.substring(0, string.length - 1) //去除末尾的分隔符号
        return string
    }

    // 逗号转集合
    fun toListString( str : String) : List<String>{
        var list = arrayListOf<String>() // 带逗号的字符串,很简单
        // Without a comma, the whole string, even an empty one, becomes a single element.
        if (str.contains(",")) {
            list = str.split(",") as ArrayList<String>
        } else {
            list.add(str)
        }
        return list
    }



}
