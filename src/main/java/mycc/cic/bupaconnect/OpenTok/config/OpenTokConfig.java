package mycc.cic.bupaconnect.OpenTok.config;

    public class OpenTokConfig {

        /* OpenTok API configuration */
        public static final String API_KEY = "YOUR_OPENTOK_API_KEY";              // Replace with your OpenTok API key
        /**
         * Not final, because WebServiceCoordinator overwrites SESSION_ID and TOKEN with the values
         * the server returns.
         */
        public static  String SESSION_ID = "YOUR_OPENTOK_SESSION_ID";  // Replace with your OpenTok Session ID
        public static  String TOKEN = "YOUR_OPENTOK_TOKEN";    // Replace with your generated Token

        public static final boolean SUBSCRIBE_TO_SELF = true; // Change to false if you want to avoid subscribing to your
    // own stream.

    }
