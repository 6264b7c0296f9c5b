// Stand-in for the AndroidX annotation of this name, which no served artifact holds.
// It only marks a value that is never null; nothing reads it.
package androidx.annotation;

public @interface RecentlyNonNull {
}
