// Runs in generate-sources (gmavenplus). Puts each AAR's classes on the class path, compiles the
// app's and the libraries' resources with Debian's aapt v1 into the R classes and a resource apk for
// Robolectric, and copies src/main/java, less the build.excludes list, into target/included-src.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.nio.file.*
import java.util.zip.*

def base = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aars'); aarRoot.mkdirs()
def resRoot = new File(target, 'aar-res')
resRoot.deleteDir(); resRoot.mkdirs()

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            def out = new File(dir, e.name)
            if (!out.canonicalPath.startsWith(dir.canonicalPath)) return
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << zf.getInputStream(e) }
        }
    }
}

// 1. AARs: unzip, merge classes.jar with libs/*.jar, hand the jar to every class path. Classes still
// built against the old support library (SmartRefreshLayout's kernel) get their support types
// renamed to the AndroidX ones the app has.
def supportTypes = [
    'android/support/annotation/': 'androidx/annotation/',
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/content/': 'androidx/core/content/',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/view/': 'androidx/core/view/',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
]
def toAndroidX = new groovyjarjarasm.asm.commons.Remapper() {
    String map(String name) {
        def e = supportTypes.find { k, v -> name == k || (k.endsWith('/') ? name.startsWith(k) : name.startsWith(k + '$')) }
        e ? e.value + name.substring(e.key.length()) : name
    }
}
def jetify = { byte[] bytes ->
    if (!new String(bytes, 'ISO-8859-1').contains('android/support/')) return bytes
    def w = new groovyjarjarasm.asm.ClassWriter(0)
    new groovyjarjarasm.asm.ClassReader(bytes).accept(new groovyjarjarasm.asm.commons.ClassRemapper(w, toAndroidX), 0)
    w.toByteArray()
}
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
def libRes = []      // [dir, package]
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!dir.exists()) unzip(a.file, dir)
    def jar = new File(dir, 'merged.jar')
    if (!jar.exists()) {
        def seen = [] as Set
        new ZipOutputStream(new FileOutputStream(jar)).withCloseable { zos ->
            ([new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])).each { j ->
                if (!j.exists()) return
                new ZipFile(j).withCloseable { zf ->
                    zf.entries().each { e ->
                        if (e.directory || !seen.add(e.name)) return
                        def bytes = zf.getInputStream(e).bytes
                        zos.putNextEntry(new ZipEntry(e.name)); zos << (e.name.endsWith('.class') ? jetify(bytes) : bytes); zos.closeEntry()
                    }
                }
            }
        }
    }
    a.file = jar
    a.artifactHandler = jarHandler
    def res = new File(dir, 'res')
    def rtxt = new File(dir, 'R.txt')
    if (res.exists() && res.list().length > 0) {
        def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        libRes << [res, pkg, rtxt.exists() && rtxt.length() > 0, "${a.artifactId}"]
    }
}

// 2. Library res copies rewritten for aapt v1.
def ids = new TreeSet<String>()
def stubAttrs = new TreeSet<String>()
def idPattern = ~/@\+id\/([A-Za-z0-9_.]+)/
def scanIds = { File d -> d.eachFileRecurse(groovy.io.FileType.FILES) { f -> if (f.name.endsWith('.xml')) (f.text =~ idPattern).each { ids << it[1] } } }
def hiddenAttrs = ['lStar']
def resDirs = []
libRes.each { res, pkg, hasR, name ->
    def out = new File(resRoot, name)
    res.eachDir { d ->
        def m = d.name =~ /-v(\d+)/
        if (m.find() && (m.group(1) as int) > 29) return
        def od = new File(out, d.name); od.mkdirs()
        d.eachFile { f -> Files.copy(f.toPath(), new File(od, f.name).toPath(), StandardCopyOption.REPLACE_EXISTING) }
    }
    // macros
    def macros = [:]
    out.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (f.name.endsWith('.xml')) (f.text =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2] }
    }
    out.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.text
        def o = t
        t = t.replaceAll(/<macro name="[^"]+">[^<]*<\/macro>/, '')
        macros.each { k, v -> t = t.replace("@macro/${k}\"", "${v}\"").replace(">@macro/${k}<", ">${v}<") }
        t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        t = t.replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
        t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
        t = t.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
        t = t.replaceAll(/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
        hiddenAttrs.each { ha ->
            if (t.contains("android:${ha}")) {
                t = t.replaceAll(/<attr name="android:${ha}"\s*\/>/, "<attr name=\"android_${ha}\"/>")
                t = t.replaceAll(/<item name="android:${ha}">[^<]*<\/item>/, '')
                t = t.replaceAll(/\s+android:${ha}="[^"]*"/, '')
                stubAttrs << "android_${ha}"
            }
        }
        if (t != o) f.text = t
    }
    scanIds(out)
    resDirs << out
}
def appRes = new File(base, 'src/main/res')
if (appRes.exists()) scanIds(appRes)

// 3. One values file with every @+id and the local stand-ins of hidden framework attrs.
def gen = new File(resRoot, 'zz-generated/values'); gen.mkdirs()
new File(gen, 'generated_ids.xml').text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
    ids.collect { "  <item type=\"id\" name=\"${it}\"/>" }.join('\n') + '\n' +
    stubAttrs.collect { "  <attr name=\"${it}\" format=\"reference|color|float\"/>" }.join('\n') + '\n</resources>\n'
resDirs << gen.parentFile

// 4. aapt
def rDir = new File(target, 'generated-sources/r')
rDir.deleteDir(); rDir.mkdirs()
def handWritten = new File(base, 'src/main/java').with { src ->
    def s = [] as Set
    src.eachFileRecurse(groovy.io.FileType.FILES) { f -> if (f.name == 'R.java') s << src.toPath().relativize(f.parentFile.toPath()).toString().replace('/', '.') }
    s
}
def extra = (libRes.findAll { it[2] }.collect { it[1] } + ['com.garvera']).unique().findAll { !handWritten.contains(it) && it != project.properties['android.package'] }
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-F', new File(target, 'app.ap_').path, '-J', rDir.path]
if (appRes.exists()) cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
if (extra) cmd += ['--extra-packages', extra.join(':')]
def p = cmd.execute()
def err = new StringBuilder(); def outp = new StringBuilder()
p.waitForProcessOutput(outp, err)
if (p.exitValue() != 0) throw new RuntimeException("aapt failed:\n" + err)

// 5. Sources less the exclusion list.
def excludes = (project.properties['build.excludes'] ?: '').readLines()*.trim().findAll { it && !it.startsWith('#') }.collect { it.split(/\s+/)[0] }
def inc = new File(target, 'included-src')
inc.deleteDir()
def srcRoot = new File(base, 'src/main/java')
srcRoot.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = srcRoot.toPath().relativize(f.toPath()).toString()
    if (excludes.any { rel == it || rel.startsWith(it.endsWith('/') ? it : it + '/') }) return
    def o = new File(inc, rel); o.parentFile.mkdirs()
    Files.copy(f.toPath(), o.toPath(), StandardCopyOption.REPLACE_EXISTING)
}
