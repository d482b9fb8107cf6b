/*
 * Holds a fixed pool of browser identity strings for outgoing requests; the array is public and
 * static and its elements can be reassigned, so callers index it directly and the order sets which
 * index gives which string.
 */
package com.cyterio.ipl.ipl2018.data;

/**
 * Browser user-agent strings sent with requests; AppHelper.randomInt(0, 3) picks one, so there are
 * four.
 */
public class UserAgents {

    /**
     * Its length must stay in step with the bounds the random pick uses; a pick past the last
     * index would throw.
     */
    public static final String[] userAgents = {
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/73.0.3683.86 Safari/537.36",
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:66.0) Gecko/20100101 Firefox/66.0",
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_4) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/12.1 Safari/605.1.15",
            "Mozilla/5.0 (Linux; Android 9; Pixel 2) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/73.0.3683.90 Mobile Safari/537.36"
    };
}
