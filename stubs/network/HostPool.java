package network;

import java.util.LinkedList;

/** Stand-in for a renamed SDK host pool of the recovered app: the hosts a failed send rotates through. */
public final class HostPool {
    public static final LinkedList pending = new LinkedList();

    private HostPool() {}
}
