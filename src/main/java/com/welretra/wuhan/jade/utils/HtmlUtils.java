/*
 * Rewrites an HTML string so each img element gets a width of 100% and an automatic height.
 */
package com.welretra.wuhan.jade.utils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlUtils {

    public static String getNewContent(String htmltext) {
        try {
            // Jsoup wraps a fragment in html, head and body tags, so the returned text is a full
            // document; any exception returns the input unchanged.
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }
            return doc.toString();
        } catch (Exception e) {
            return htmltext;
        }

    }
}
