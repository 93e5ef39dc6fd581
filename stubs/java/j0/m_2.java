package j0;

import java.util.HashMap;

/** Stand-in for the simple array map; hands on to java.util.HashMap. */
public class m_2<K, V> extends HashMap<K, V> {
}
