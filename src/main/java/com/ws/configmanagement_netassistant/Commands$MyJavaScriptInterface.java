package com.ws.configmanagement_netassistant;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Commands$MyJavaScriptInterface
{
    final Commands owner;

    public Commands$MyJavaScriptInterface(Commands commands)
    {
        owner = commands;
    }

    public void showHTML(String html)
    {

        owner.commandHtml = html.trim().replace("type=\"SUBMIT\"", "type=\"SUBMIT\" class=\"ButtonStyle\"").replace("type=\"BUTTON\"", "type=\"BUTTON\" class=\"ButtonStyle\"").replace("\n", "<br />").replace("<HR>", "").replace("<hr>", "").replace("/level/", "http://" + owner.networkIp + "/level/").replace("\u0020\u0020", "&nbsp;&nbsp;");
    }

    public void showHTML1(String html)
    {
        owner.outputHtml = html;

        owner.getActivity().runOnUiThread(new ShowFirstHtmlRunnable(this));
    }

    public void showHTML2(String html)
    {
        String str = owner.outputHtml;
        String tempString2 = "";

        Matcher usingMatcher = Pattern.compile("(Using) (.+?) ").matcher(html);
        String tempString1 = usingMatcher.find() ? usingMatcher.group().replace("Using", "").trim() : "";
        Matcher configMatcher = Pattern.compile("(configuration :) (.+?) ").matcher(str);
        String tempString3 = configMatcher.find() ? configMatcher.group().replace("configuration :", "").trim() : "";

        // Only compare line by line when both outputs name different configurations
        if (!tempString1.equals(tempString3))
        {
            String header;
            String secondHeader;
            if (html.length() > str.length())
            {
                header = html;
                secondHeader = str;
            }
            else
            {
                header = str;
                secondHeader = html;
            }

            String[] firstLines = { "" };
            Matcher firstMatcher = Pattern.compile("1 :").matcher(header);
            if (firstMatcher.find())
            {
                firstLines = header.substring(firstMatcher.start()).split("\n");
            }
            String[] secondLines = { "" };
            Matcher secondMatcher = Pattern.compile("1 :").matcher(secondHeader);
            if (secondMatcher.find())
            {
                secondLines = secondHeader.substring(secondMatcher.start()).split("\n");
            }
            String temp = "";
            int secondIndex = 0;
            for (int lineIndex = 0; lineIndex < firstLines.length; lineIndex++)
            {
                try
                {
                    boolean hasSeparator = false;
                    String firstLine = firstLines[lineIndex].toString();
                    String secondLine = secondLines[secondIndex].toString();
                    if (firstLine.contains(":"))
                    {
                        firstLine = firstLine.substring(firstLine.indexOf(":")).trim();
                        hasSeparator = true;
                    }
                    if (firstLine.contains(":"))
                    {
                        secondLine = secondLine.substring(secondLine.indexOf(":")).trim();
                        hasSeparator = true;
                    }
                    if (!hasSeparator)
                        break;
                    if (firstLine.equals(secondLine))
                    {
                        secondIndex++;
                    }
                    else
                    {
                        temp = temp + firstLines[lineIndex].toString().trim() + "</br>";
                        if (firstLine.substring(0, firstLine.indexOf(":")).trim().equals(secondLine.substring(0, secondLine.indexOf(":")).trim()))
                            secondIndex++;
                    }
                } catch (Exception e) {
                    String temp2 = e.getMessage();
                    String errormessage = new StringBuilder(String.valueOf(temp2)).toString();
                }
            }
            tempString2 = str.substring(0, str.indexOf("<body>")) + "<body style=\"font-family: Lucida Console\">" + temp + "</body></html>";
        }
        if (!tempString2.equals(""))
        {
            owner.diffHtml = tempString2;
            owner.outputHtml = owner.diffHtml;
        }
        else
        {
            owner.diffHtml = (str.substring(0, str.indexOf("<body>")) + "<body style=\"font-family: Lucida Console\">No Config Diffs Detected" + "</body></html>");
            owner.outputHtml = owner.diffHtml;
        }

        owner.getActivity().runOnUiThread(new ShowSecondHtmlRunnable(this));
    }

    public void showHTMLClock(String html)
    {
        owner.clockHtml = html.trim().replace("\n", "<br />").replace("<HR>", "").replace("<hr>", "").replace("/level/", "http://" + owner.networkIp + "/level/").replace("*", "");
    }
}
