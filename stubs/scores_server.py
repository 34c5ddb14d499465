#!/usr/bin/env python3
# Stand-in for the game's scores server behind http://scores.example/mapas.php (a game's server: not rebuilt).
# Keeps table brain_azul in SQLite and runs the SQL posted to /mapas.php: a SELECT answers one line per row,
# columns tab-separated; any other statement answers the count of rows it changed; bad SQL answers HTTP 500.
# Usage: python3 stubs/scores_server.py PORT [DATABASE_FILE]   (without a file the table lives in memory)
import sqlite3
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import urlsplit

db = sqlite3.connect(sys.argv[2] if len(sys.argv) > 2 else ":memory:")
db.execute("CREATE TABLE IF NOT EXISTS brain_azul (Nombre TEXT, control TEXT, Tiempo REAL DEFAULT 0, clics INTEGER DEFAULT 0)")


class MapasHandler(BaseHTTPRequestHandler):
    def do_POST(self):
        # through a proxy the request line holds the whole address: http://scores.example/mapas.php
        if urlsplit(self.path).path != "/mapas.php":
            return self.send_error(404)
        sql = self.rfile.read(int(self.headers.get("Content-Length", 0))).decode("utf-8")
        try:
            cursor = db.execute(sql)
            rows = cursor.fetchall()
            db.commit()
        except sqlite3.Error as e:
            return self.send_error(500, str(e))
        if cursor.description:
            answer = "".join("\t".join(str(v) for v in row) + "\n" for row in rows)
        else:
            answer = f"{cursor.rowcount}\n"
        body = answer.encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "text/plain; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


HTTPServer(("127.0.0.1", int(sys.argv[1])), MapasHandler).serve_forever()
