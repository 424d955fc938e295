package ua.renlalix.ap24.beta.fragments.bplan.responsemodel.user;

import java.io.Serializable;
import java.util.List;

/**
 * The client's addresses as the payments service answers them: data.data holds the addresses, each
 * with the nodes (region, city, street, ...) of its address, a node's id naming its level.
 */
public class UserAddressesModel implements Serializable {

    public InnerData data;

    public static class InnerData implements Serializable {

        public List<Data> data;

        public static class Data implements Serializable {

            public Address address;

            public static class Address implements Serializable {

                public List<Node> nodes;

                public static class Node implements Serializable {
                    public String id;
                    public String desc;
                }
            }
        }
    }
}
